/*
 * A one-shot smoke puff at a fixed drawing position, with no body. Its frames are the first row of
 * the smoke texture at 128 by 128, played once starting at creation.
 */
package app.level.entity;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Smoke extends SpriteObstacle {

    boolean emitting = false;

    float x, y;
    float rotation;

    TextureRegion[] frames;

    public Smoke(float _x, float _y, float _w, float _h, float _r) {

        // The half width is narrowed to 0.8 times the given value.
        super(null, _w * 0.8f, _h);

        x = _x;
        y = _y;

        rotation = _r;

        frames = TextureRegion.split(GameState.assets.getTexture("smoke"), 128, 128)[0];

        setFramesAndLoop(frames, 0.04f, false, true);

    }

    @Override
    public boolean isSpent() {
        return emitting;
    }

    @Override
    public void draw(Batch context, float l, float r, float b, float t) {

        // Drawn only until the animation completes its first pass, and only inside the view
        // bounds.
        if (animator.getLoopCount() == 0) {

            if (x - cullRadius > r) return;
            if (y - cullRadius > t) return;
            if (x + cullRadius < l) return;
            if (y + cullRadius < b) return;

            TextureRegion frame = animator.getCurrentFrame();

            context.draw(frame, x - halfWidth, y - halfHeight, halfWidth, halfHeight, width, height, 1.0f, 1.0f, rotation);

        }

        // Once a pass completes, isSpent returns true.
        emitting = (animator.getLoopCount() > 0);

    }


}
