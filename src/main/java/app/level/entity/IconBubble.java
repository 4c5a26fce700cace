/*
 * A bubble that draws a spikeIcon frame, an optional icon image, a text label of x followed by the
 * id, and the bubble sprite, all following the body. Its draw replaces the base frame draw with
 * one scaled by scaleX and scaleY, which advance sways between 0.95 and 1. updateSprite, called
 * from the base advance, also moves the icon and the label.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import screens.TextLabel;

public class IconBubble extends Bubble {

    Image icon;
    TextLabel label;

    float scaleX = 1.0f;
    float scaleY = 1.0f;

    /**
     * Scale rates per second. The two differ, so width and height pulse out of step.
     */
    float scaleSpeedX = -0.08f;
    float scaleSpeedY = -0.05f;

    public IconBubble(Body b, float _halfWidth, float _halfHeight, int id) {

        super(b, _halfWidth, _halfHeight, 1.0f);

        Texture t = GameState.assets.getTexture("spikeIcon");

        TextureRegion[] f = new TextureRegion[1];

        f[0] = new TextureRegion(t);

        setFrames(f, 0.1f);

        label = new TextLabel(GameState.arialBlackFont, "x" + id);

        label.setScale(0.8f);

        // The label sits 30 units right of and 20 units above the body's drawing position.
        label.layout(b.getPosition().x * 100 + 30, b.getPosition().y * 100 + 20, 1);

        finished = true;

    }

    @Override
    public void draw(Batch context, float l, float r, float b, float t) {

        if (!active) return;

        float x = body.getPosition().x * 100.0f;
        float y = body.getPosition().y * 100.0f + yOffset;

        // Nothing is drawn when the square of cullRadius around the body lies wholly outside the
        // l, r, b, t bounds.
        if (x - cullRadius > r) return;
        if (y - cullRadius > t) return;
        if (x + cullRadius < l) return;
        if (y + cullRadius < b) return;

        float angle = (float) Math.toDegrees(body.getAngle());

        TextureRegion frame = animator.getCurrentFrame();

        context.draw(frame, x - halfWidth, y - halfHeight, halfWidth, halfHeight, width, height, scaleX, scaleY, angle);

        drawIcon(context);

        label.drawAlpha(context, 1.0f);

        drawSprite(context);

    }

    @Override
    public void advance(float delta) {

        super.advance(delta);

        scaleX += scaleSpeedX * delta;
        // Bounces between the limits. Starting at 1.0 and moving at 0.08 per second, scaleX
        // reaches 0.95 after about 0.63 s, is clamped there and turns back up.
        if (scaleSpeedX < 0 && scaleX < 0.95f) {
            scaleX = 0.95f;
            scaleSpeedX = -scaleSpeedX;
        } else if (scaleSpeedX > 0 && scaleX > 1.0f) {
            scaleX = 1.0f;
            scaleSpeedX = -scaleSpeedX;
        }

        scaleY += scaleSpeedY * delta;
        if (scaleSpeedY < 0 && scaleY < 0.95f) {
            scaleY = 0.95f;
            scaleSpeedY = -scaleSpeedY;
        } else if (scaleSpeedY > 0 && scaleY > 1.0f) {
            scaleY = 1.0f;
            scaleSpeedY = -scaleSpeedY;
        }

    }

    @Override
    void updateSprite() {

        super.updateSprite();

        if (icon != null) {
            icon.setPosition(body.getPosition().x * 100 - 5, body.getPosition().y * 100 - 10, 18);
        }

        label.layout(body.getPosition().x * 100 + 30, body.getPosition().y * 100 + 20, 1);


    }

    public void createIcon(GameState game) {

        // A 100-by-84 region of the pausePlay texture, taken at 286, 602.
        icon = new Image(new TextureRegion(game.getTexture("pausePlay"), 286, 602, 100, 84));
        // The width is 1.2 times the height, close to the region's 100:84 shape.
        icon.setSize(halfHeight * 0.90f * 1.2f, halfHeight * 0.90f);
        icon.setPosition(body.getPosition().x * 100 - 5, body.getPosition().y * 100 - 10, 18);

    }


    public boolean hasIcon() {
        return icon != null;
    }

    public void drawIcon(Batch context) {

        if (icon != null) {
            icon.draw(context, 1.0f);
        }

    }


}
