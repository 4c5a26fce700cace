/*
 * Draws a three-star progress bar from one texture and animates its fill. The constructor lays out
 * the caps, then the fill, then the star icon, because the fill layout sets the fillWidth and
 * padding that the icon position and setSteps depend on. setSteps then turns the step counts into
 * per-step widths. advanceStep and addPartialStep raise the target fill, animateFill grows the
 * drawn bar toward it each frame, and getStarCount maps the width reached to one to three stars.
 */
package game.level;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class StarProgress {

    Sprite leftCap, middleBar, rightCap, emblem;
    float fillWidth, fillHeight;
    Sprite fillBar, starIcon;
    float fullStep, partialStep;
    float padding = 31;
    float progress = 0, shownProgress = 0;
    float x, y, width, height;

    public StarProgress(float x, float y, float width, float height, int partialSteps, int fullSteps) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        loadSprites();
        setSteps(partialSteps, fullSteps);
    }

    void layoutCaps() {
        // Everything scales by height over the 124-high cap region: height 62 gives scale 0.5,
        // 38-wide caps and, for width 400, a 324-wide middle.
        float scale = height / leftCap.getRegionHeight();
        float capWidth = 76 * scale;
        leftCap.setSize(capWidth, height);
        leftCap.setPosition(x, y);
        float middleWidth = width - capWidth * 2;
        middleBar.setSize(middleWidth, height);
        middleBar.setPosition(x + capWidth, y);
        rightCap.setSize(capWidth, height);
        rightCap.setPosition(x + capWidth + middleWidth, y);

        float emblemWidth = scale * 254 * 0.7f;
        float emblemHeight = 256 * scale * 0.7f;
        emblem.setSize(emblemWidth, emblemHeight);
        // The emblem is centred 15 units right of x, with its top at the bar's top.
        emblem.setCenter(x + 15, y + height - emblemHeight / 2);
    }

    void layoutFill() {
        float scale = height / leftCap.getRegionHeight();
        this.padding = this.padding * scale;
        // With scale 0.5 the padding becomes 17.5, so width 400 leaves a fill area 365 wide and 28
        // high.
        this.padding += 2;
        this.fillWidth = width - padding * 2;

        //Scale fillbar
        this.fillHeight = 56 * scale;
        // setSteps replaces this full progress, resetting it to zero right after construction.
        this.progress = this.fillWidth;
        fillBar.setSize(fillWidth, fillHeight);
        fillBar.setPosition(x + padding, y + height / 2 - fillHeight / 2);
    }

    void layoutIcon() {
        float scale = height / leftCap.getRegionHeight();
        float iconHeight = 56 * scale;
        float iconWidth = 37 * scale;
        starIcon.setSize(iconWidth, iconHeight);
        // The star icon sits at the right end of the fill area, inside the padding.
        starIcon.setPosition(x + width - padding - iconWidth, y + height / 2 - iconHeight / 2);
    }

    public int getStarCount() {
        float cd = fillWidth / 3f;
        // Each third of fillWidth is one star, and the 0.1 absorbs rounding: with fillWidth 300,
        // progress 195 gives 2.05, so 2 stars, and progress 0 still counts as 1.
        return (int) Math.max(1, (progress / cd) + 0.1f);
    }

    public void addPartialStep() {
        progress += partialStep;
        // A value within 0.05 of full snaps to full, but the drawn target stays 6 short of
        // fillWidth.
        if (progress >= fillWidth - 0.05f) {
            progress = fillWidth;
            shownProgress = fillWidth - 6;
        } else
            shownProgress = progress;
    }

    void loadSprites() {
        Texture assets = GameState.assets.getTexture("starprogress");
        leftCap = new Sprite(assets, 0, 0, 76, 124);
        middleBar = new Sprite(assets, 76, 0, 81, 124);
        rightCap = new Sprite(assets, 157, 0, 76, 124);
        emblem = new Sprite(assets, 280, 0, 254, 256);

        fillBar = new Sprite(assets, 234, 0, 8, 56);
        starIcon = new Sprite(assets, 242, 0, 37, 56);
        layoutCaps();
        layoutFill();
        layoutIcon();
    }

    public void draw(SpriteBatch batch) {
        leftCap.draw(batch);
        middleBar.draw(batch);
        rightCap.draw(batch);
        fillBar.draw(batch);

        // star icon only once the bar is full and the fill animation has caught up
        if (progress >= fillWidth && fillBar.getWidth() == shownProgress)
            starIcon.draw(batch);

        emblem.draw(batch);
    }

    public void setSteps(int partialSteps, int fullSteps) {
        float starSpace = fillWidth / 3f;
        float space = fillWidth - starSpace;
        // With both counts set, full steps share two thirds of the width and partial steps one
        // third: fillWidth 300 with 5 partial and 4 full steps gives a fullStep of 50 and a
        // partialStep of 20. If both counts are zero, float division makes fullStep infinite.
        if (partialSteps == 0) {
            this.fullStep = fillWidth / fullSteps;
            this.partialStep = 0;
        } else if (fullSteps == 0) {
            this.fullStep = 0;
            this.partialStep = fillWidth / partialSteps;
        } else {
            this.fullStep = space / fullSteps;
            this.partialStep = starSpace / partialSteps;
        }
        this.progress = 0;
        this.shownProgress = 0;
        // The drawn bar restarts at zero width, so animateFill grows it from the left.
        this.fillBar.setSize(0, fillHeight);
    }

    public void advanceStep() {
        progress += fullStep;
        if (progress >= fillWidth - 0.05f) {
            progress = fillWidth;
            shownProgress = fillWidth - 6;
        } else
            shownProgress = progress;
    }

    public void animateFill(float dt) {
        if (fillBar.getWidth() < shownProgress) {
            // The bar grows 150 units per second and stops at shownProgress; a smaller target
            // never shrinks it.
            float val = fillBar.getWidth() + dt * 150f;
            if (val > shownProgress)
                val = shownProgress;
            fillBar.setSize(val, fillHeight);
        }
    }
}
