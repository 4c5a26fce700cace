/*
 * Builds a popup that offers a new ball skin: a translucent backdrop, a centred window, a close
 * button, an icon frame holding the skin's ball, a title, and two buttons that each show a rating
 * reward of skinId * 100. The constructor runs buildLayout once. buildLayout creates the window
 * and windowIcon first, because addBall sizes the ball from windowIcon and buildButtons measures
 * from the window through the getters. Close calls remove(), unloads ballTake and calls onFinish,
 * while the two buttons call remove() and then claim() or useSkin(). The game.getSkinVideoForStars
 * flag decides whether the video icons appear and where the button labels sit.
 */
package screens;

import app.ball.BallItem;
import b2.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import org.jetbrains.annotations.NotNull;

public class NewSkinPopup extends Group {

    GameState game;
    SkinActions actions;
    Image window;
    float windowHeight, windowWidth;

    /**
     * Callbacks supplied by the caller, both empty by default. claim() runs on a btnClaim click
     * and useSkin() on a btnKeep click, each after remove().
     */
    public static class SkinActions {
        public void claim() {
            //override
        }

        public void useSkin() {
            //override
        }
    }

    public NewSkinPopup(GameState game, int skinId, SkinActions actions) {
        this.game = game;
        this.actions = actions;
        buildLayout(skinId);
    }

    private void buildLayout(int skinId) {

        Image fadeBack = new Image(GameState.assets.getTexture("fadeback"));
        fadeBack.setSize(GameState.viewWidth, 853f);
        fadeBack.setColor(1f, 1f, 1f, 0.4f);
        addActor(fadeBack);

        windowHeight = 656.1539f;
        // 656.1539 * 1.07 is about 702.08, which keeps roughly the shape of the 508 by 474 region.
        windowWidth = windowHeight * 1.07f;
        window = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 0, 0, 508, 474));
        window.setSize(windowWidth, windowHeight);

        // Centred on the view, then raised by 5% of the height, about 32.8 units.
        window.setPosition(GameState.viewCenterX, GameState.viewCenterY + windowHeight * 0.05f, 1);
        addActor(window);

        Image btnClose = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 586, 371, 91, 97));
        float closeSize = windowWidth / 7f;
        btnClose.setSize(closeSize, closeSize);
        btnClose.setOrigin(1);
        // The right edge sits near the window's right edge and the button is centred vertically on
        // the top edge. The 0.996 and 0.995 factors nudge it inward.
        btnClose.setPosition(window.getX(16) * 0.996f, window.getY(2) * 0.995f, 16);
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                remove();
                // Frees the texture that addBall loaded under the alias ballTake.
                GameState.assets.unloadTexture("ballTake");
                GameState.setSoundVolumeByName("changescreen", 0.5f);
                NewSkinPopup.this.onFinish();
            }
        });
        addActor(btnClose);

        //ball window
        float windowIconSize = window.getHeight() / 1.7f;
        Image windowIcon = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 511, 0, 234, 236));
        windowIcon.setSize(windowIconSize, windowIconSize);
        windowIcon.setPosition(window.getX(1), window.getY(1) + windowHeight * 0.04f, 1);
        addActor(windowIcon);

        //texts
        ActorLabel tlNewSkin = new ActorLabel(GameState.arialBlackFont, game.getString("newSkinAvailableStr"));
        tlNewSkin.setScale(0.65f);
        // Centred horizontally, 6.5% of the window height below the window's top edge.
        tlNewSkin.setPosition(window.getX(1), window.getY(2) - windowHeight * 0.065f, 1);
        addActor(tlNewSkin);


        addBall(skinId, windowIcon);
        // skinId is passed here only for the reward text.
        buildButtons(skinId);

    }

    private void buildButtons(int skinId) {

        //buttons
        float buttonHeight = getWindowHeight() / 8.5f;
        Image btnClaim = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 511, 239, 205, 61));
        btnClaim.setSize(3.36f * buttonHeight, buttonHeight);
        // Align 16 puts btnClaim's right edge 6% of the window width (about 42.12) left of centre.
        // btnKeep uses align 8 to put its left edge the same distance right of centre, leaving a
        // gap of about 84.25. btnKeep copies btnClaim's centre y, so both centres sit 10% of the
        // window height above the bottom edge.
        btnClaim.setPosition(getWindowX(1) - getWindowWidth() * 0.06f, getWindowY(4) + getWindowHeight() * 0.1f, 16);
        btnClaim.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                remove();
                actions.claim();
            }
        });

        Image btnKeep = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 511, 305, 205, 61));
        btnKeep.setSize(3.36f * buttonHeight, buttonHeight);
        btnKeep.setPosition(getWindowX(1) + getWindowWidth() * 0.06f, btnClaim.getY(1), 8);
        btnKeep.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                remove();
                actions.useSkin();
            }
        });
        // Both buttons are added before the icons, labels and stars, so those draw on top of them.
        addActor(btnClaim);
        addActor(btnKeep);

        //button icons, shown only when getSkinVideoForStars is set
        float iconSize = buttonHeight * 0.5f;
        Image claimVideoIcon = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 514, 371, 64, 54));
        claimVideoIcon.setSize(1.2f * iconSize, iconSize);
        // The icon sits 5% of the button width inside btnClaim's left edge, slightly above the
        // button's vertical centre.
        claimVideoIcon.setPosition(btnClaim.getX(8) + btnClaim.getWidth() * 0.05f, btnClaim.getY(1) + btnClaim.getHeight() * 0.04f, 8);
        claimVideoIcon.setTouchable(Touchable.disabled);
        // When the flag is false the icon is built but never added, so it is not drawn.
        if (game.getSkinVideoForStars) {
            addActor(claimVideoIcon);
        }

        // keepVideoIcon is placed whether or not it is shown, because tlKeep below reads its position
        // when getSkinVideoForStars is set.
        Image keepVideoIcon = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 514, 371, 64, 54));
        keepVideoIcon.setSize(1.2f * iconSize, iconSize);
        keepVideoIcon.setPosition(btnKeep.getX(8) + btnKeep.getWidth() * 0.05f, btnKeep.getY(1) + btnKeep.getHeight() * 0.04f, 8);
        keepVideoIcon.setTouchable(Touchable.disabled);
        if (game.getSkinVideoForStars)
            addActor(keepVideoIcon);

        //texts
        ActorLabel tlClaim = new ActorLabel(GameState.arialBlackFont, game.getString("claimStr"));
        tlClaim.setScale(0.5f);
        // The extra 10 makes room for claimVideoIcon when it is shown.
        if (game.getSkinVideoForStars) {
            tlClaim.setPosition(btnClaim.getX(1) + 10, btnClaim.getY(1) + btnClaim.getHeight() * 0.05f, 1);
        } else {
            tlClaim.setPosition(btnClaim.getX(1), btnClaim.getY(1) + btnClaim.getHeight() * 0.05f, 1);
        }
        tlClaim.setTouchable(Touchable.disabled);
        addActor(tlClaim);
        ActorLabel tlKeep = new ActorLabel(GameState.arialBlackFont, game.getString("useSkinStr"));
        tlKeep.setScale(0.48f);
        if (game.getSkinVideoForStars) {
            // With the flag set, tlKeep is left-aligned 5 units right of keepVideoIcon. Without
            // it, tlKeep is centred on btnKeep the same way tlClaim is.
            tlKeep.setPosition(keepVideoIcon.getX(16) + 5, btnKeep.getY(1) + btnKeep.getHeight() * 0.05f, 8);
        } else {
            tlKeep.setPosition(btnKeep.getX(1), btnKeep.getY(1) + btnKeep.getHeight() * 0.05f, 1);
        }
        tlKeep.setTouchable(Touchable.disabled);
        addActor(tlKeep);

        //stars
        float starSizeVert2 = buttonHeight;
        Image ratingIcon1 = new Image(GameState.assets.getTexture("ratingicon"));

        ratingIcon1.setSize(btnClaim.getHeight() * 0.5f, btnClaim.getHeight() * 0.5f);
        ratingIcon1.setPosition(btnClaim.getX(1) + starSizeVert2 * 0.5f, btnClaim.getY(2) + starSizeVert2 * 0.33f, 1);
        addActor(ratingIcon1);
        // Both buttons show the same reward. For example, skinId 3 gives "+300".
        int skinRating = skinId * 100;
        ActorLabel tlSkinRating1 = new ActorLabel(GameState.arialBlackFont, "+" + skinRating);
        tlSkinRating1.setScale(0.55f);
        // Align 16 puts the reward text's right edge 8 units left of the star's left edge, centred
        // vertically on the star.
        tlSkinRating1.setPosition(ratingIcon1.getX(8) - 8, ratingIcon1.getY(1), 16);
        addActor(tlSkinRating1);

        // Same layout as the first star, measured from btnKeep.
        Image ratingIcon2 = new Image(GameState.assets.getTexture("ratingicon"));
        ratingIcon2.setSize(btnKeep.getHeight() * 0.5f, btnKeep.getHeight() * 0.5f);
        ratingIcon2.setPosition(btnKeep.getX(1) + starSizeVert2 * 0.5f, btnKeep.getY(2) + starSizeVert2 * 0.33f, 1);
        addActor(ratingIcon2);
        ActorLabel tlSkinRating2 = new ActorLabel(GameState.arialBlackFont, "+" + skinRating);
        tlSkinRating2.setScale(0.55f);
        tlSkinRating2.setPosition(ratingIcon2.getX(8) - 8, ratingIcon2.getY(1), 16);
        addActor(tlSkinRating2);

    }

    void addBall(int skinId, Image windowIcon) {
        String path = "balls/ball_" + skinId + ".png";
        GameState.assets.load(path, "ballTake");
        // The ball is 70% of the icon frame, about 0.7 * 385.97 = 270.18 per side, and it is
        // centred in the frame.
        float ballSize = windowIcon.getHeight() * 0.7f;
        BallItem ball = new BallItem(game, new Vector2(windowIcon.getX(1), windowIcon.getY(1)),
                ballSize, game.getTexture("ballTake"), skinId, 0, false, null);
        ball.startFade();
        addActor(ball);
    }

    public float getWindowHeight() {
        return windowHeight;
    }

    public float getWindowWidth() {
        return windowWidth;
    }

    /**
     * The align code is passed through to window, so buildButtons can anchor to any edge. This
     * works only after buildLayout has assigned window.
     */
    public float getWindowX(int align) {
        return window.getX(align);
    }

    public float getWindowY(int align) {
        return window.getY(align);
    }

    /**
     * Called last by the close button; override it to act after the popup closes.
     */
    public void onFinish() {
        //override
    }
}
