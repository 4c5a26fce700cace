/*
 * A patrolling spider, animated from a 5 by 5 sheet, that walks back and forth horizontally.
 * launch sets the speed from a distance and a period, and advance reverses it each period,
 * flipping every frame so the sprite faces its way. The patrol pauses while the body moves
 * vertically faster than 0.04.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Spider extends SpriteObstacle {
    TextureRegion[] frames;
    float timer = 0;
    Vector2 velocity;
    float period;

    public Spider(Body body, float halfWidth, float halfHeight) {
        // The half height is raised by 5% before the base class gets it.
        super(body, halfWidth, halfHeight * 1.05f);

        Texture texture = GameState.assets.getTexture("spider");
        frames = new TextureRegion[25];
        // Frames are read row by row, left to right, and at 0.05 s each the 25 frames cycle in
        // 1.25 s.
        int fw = texture.getWidth() / 5, fh = texture.getHeight() / 5;
        for (int y2 = 0, i = 0; y2 < 5; y2++)
            for (int x2 = 0; x2 < 5; x2++)
                frames[i++] = new TextureRegion(texture, x2 * fw, y2 * fh, fw, fh);

        finished = true;
        setFrames(frames, 0.05f);
    }

    @Override
    public void advance(float dt) {
        super.advance(dt);

        if (Math.abs(body.getLinearVelocity().y) > 0.04f)
            return; // skip while moving vertically

        if (velocity != null) {
            timer -= dt;
            if (timer <= 0) {
                velocity.x = -velocity.x;
                velocity.y = -velocity.y;
                timer = period;

                for (int i = 0; i < frames.length; i++) {
                    frames[i].flip(true, false);
                }
            }
            if (Math.abs(body.getLinearVelocity().y) < 0.05f)
                body.setLinearVelocity(velocity.x, velocity.y);
        }
    }

    public void launch(float distance, float period) {
        this.period = period;
        timer = period;

        velocity = new Vector2();
        if (distance != 0) {
            velocity.x = distance / period;
            // Frames are flipped once for a leftward start: launch(-120, 3) gives -40 per second
            // with flipped frames, then after 3 s it turns to 40 and the frames flip back.
            if (velocity.x < 0) {
                for (int i = 0; i < frames.length; i++) {
                    frames[i].flip(true, false);
                }
            }
        }

        body.setLinearVelocity(velocity.x, velocity.y);
    }
}
