/*
 * A magnet pickup that pulses in size, shows an "x" count label, and may carry a button image. The
 * label, and the button once createButton makes it, are placed in pixel units from the body, and
 * updateSprite keeps both with it. draw culls first, then applies the two scale oscillations from
 * advance around the frame's center.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import screens.TextLabel;

public class MagnetBonus extends Bubble {
    Image pauseButton;
    float scaleX = 1;
    float scaleY = 1;
    float scaleXSpeed = -0.07f;
    float scaleYSpeed = -0.05f;
    TextLabel label;

    public MagnetBonus(Body body, float halfWidth, float halfHeight, int number) {
        super(body, halfWidth, halfHeight, 1);
        Texture texture = GameState.assets.getTexture("magnet");
        setFrames(new TextureRegion[]{new TextureRegion(texture)}, 0.1f);

        label = new TextLabel(GameState.arialBlackFont, "x" + number);
        label.setScale(0.8f);
        // The label sits 30 pixels right of and 20 pixels above the body position scaled by 100.
        label.layout(body.getPosition().x * 100 + 30, body.getPosition().y * 100 + 20, 1);

        finished = true;
    }

    @Override
    public void draw(SpriteBatch batch, float xLeft, float xRight, float yBottom, float yTop) {
        if (!active) return;

        float posX = body.getPosition().x * 100;
        float posY = body.getPosition().y * 100 + yOffset;
        if (posX - cullRadius > xRight || posY - cullRadius > yTop)
            return;
        if (posX + cullRadius < xLeft || posY + cullRadius < yBottom)
            return;

        double angle = Math.toDegrees(body.getAngle());

        TextureRegion frame = animator.getCurrentFrame();
        // Passing halfWidth and halfHeight as the origin makes the scaling and rotation happen
        // around the frame's center.
        batch.draw(frame,
                posX - halfWidth, posY - halfHeight, halfWidth, halfHeight,
                width, height,
                scaleX, scaleY,
                (float) angle);

        // This order sets the layering: the frame, then the button, then the label, with the
        // inherited sprite on top.
        drawButton(batch);
        label.drawAlpha(batch, 1);

        drawSprite(batch);
    }

    @Override
    public void advance(float dt) {
        super.advance(dt);

        // scaleX swings between 0.95 and 1 at 0.07 per second, so each half swing takes about 0.71
        // s. scaleY moves at 0.05 per second and takes 1 s, so the two drift out of step and the
        // shape wobbles.
        scaleX += scaleXSpeed * dt;
        if (scaleXSpeed < 0 && scaleX < 0.95f) {
            scaleX = 0.95f;
            scaleXSpeed = -scaleXSpeed;
        }
        if (scaleXSpeed > 0 && scaleX > 1) {
            scaleX = 1;
            scaleXSpeed = -scaleXSpeed;
        }

        scaleY += scaleYSpeed * dt;
        if (scaleYSpeed < 0 && scaleY < 0.95f) {
            scaleY = 0.95f;
            scaleYSpeed = -scaleYSpeed;
        }
        if (scaleYSpeed > 0 && scaleY > 1) {
            scaleY = 1;
            scaleYSpeed = -scaleYSpeed;
        }
    }

    @Override
    void updateSprite() {
        super.updateSprite();
        if (pauseButton != null)
            pauseButton.setPosition(body.getPosition().x * 100 - 5, body.getPosition().y * 100 - 10, 18);
        label.layout(body.getPosition().x * 100 + 30, body.getPosition().y * 100 + 20, 1);
    }

    public void createButton(GameState state) {
        Texture texture = state.getTexture("pausePlay");
        pauseButton = new Image(new TextureRegion(texture, 286, 602, 100, 84));
        // The button is 90 percent of halfHeight tall and 1.2 times that wide: a halfHeight of 40
        // gives 43.2 by 36.
        float h = halfHeight * 0.9f;
        pauseButton.setSize(h * 1.2f, h);
        // This uses the same placement as updateSprite, so the two must change together.
        pauseButton.setPosition(body.getPosition().x * 100 - 5, body.getPosition().y * 100 - 10, 18);
    }

    public boolean hasButton() {
        return pauseButton != null;
    }

    public void drawButton(SpriteBatch batch) {
        if (pauseButton != null) {
            pauseButton.draw(batch, 1);
        }
    }
}
