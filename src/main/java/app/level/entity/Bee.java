/*
 * An animated obstacle that flies back and forth. setFlight sets a horizontal velocity and a turn
 * interval. advance first steps the frames, then reverses the velocity and mirrors every frame
 * each time the interval runs out.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Bee extends SpriteObstacle {


    Vector2 velocity;
    float flapInterval;
    float timer = 0;
    TextureRegion[] frames;

    public Bee(Body b, float _halfWidth, float _halfHeight) {

        super(b, _halfWidth, _halfHeight * 1.0f);

        // Frames are the first row of the bee texture, cut into 64-by-64 squares.
        frames = TextureRegion.split(GameState.assets.getTexture("bee"), 64, 64)[0];
        setFrames(frames, 0.04f);
        finished = true;

    }

    @Override
    public void advance(float delta) {

        super.advance(delta);

        // While body.getLinearVelocity().y exceeds 0.04 in magnitude, this whole step is skipped, including the
        // flap timer.
        if (Math.abs(body.getLinearVelocity().y) > 0.04f) return;

        // Until setFlight has run, or while the interval is zero, the body is left entirely to
        // physics.
        if (velocity == null) return;

        if (flapInterval == 0) return;

        timer -= delta;

        if (timer <= 0) {
            velocity.x = -velocity.x;
            velocity.y = -velocity.y;
            timer = flapInterval;

            for (int f = 0; f < frames.length; f++) {
                frames[f].flip(true, false);
            }

        }

        if (Math.abs(body.getLinearVelocity().y) < 0.05f) {
            body.setLinearVelocity(velocity);
        }

    }

    public void setFlight(float speed, float interval) {

        flapInterval = interval;
        timer = interval;

        velocity = new Vector2();

        if (speed != 0) {
            // Speed is spread over the interval, so speed 2 with interval 0.5 gives 4 per second.
            // A negative speed mirrors the frames once at the start.
            velocity.x = speed / interval;
            if (velocity.x < 0) {
                for (int f = 0; f < frames.length; f++) {
                    frames[f].flip(true, false);
                }
            }
        }

        body.setLinearVelocity(velocity);

    }

}
