/*
 * An obstacle drawn from a frame animation at its physics body's position and angle. attachBody
 * stores the body, registers this object as the body's user data, and derives the full size and a
 * cull radius from the half sizes. draw skips the frame while inactive or when the body is outside
 * the view bounds, and advance steps the animation.
 */
package app.level.entity;

import app.promo.FrameAnimation;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteObstacle extends Obstacle {

    protected Body body;
    protected FrameAnimation animator;
    protected float halfWidth, halfHeight;
    protected float width, height;
    protected float yOffset;
    protected float cullRadius;

    public boolean active = true;
    public boolean paused = false;

    public float scale = 1f;

    @Override
    public float getOffsetX() {

        return halfWidth;

    }

    @Override
    public float getOffsetY() {

        return halfHeight;

    }

    @Override
    public void reset() {}

    @Override
    public boolean isTouching(Body b) {

        return body == b;

    }

    @Override
    public void draw(Batch context, float l, float r, float b, float t) {

        if (!active) return;

        // World units are scaled by 100 for drawing, and yOffset shifts only the vertical
        // position.
        float x = body.getPosition().x * 100.0f;
        float y = body.getPosition().y * 100.0f + yOffset;

        if (x - cullRadius > r) return;
        if (y - cullRadius > t) return;
        if (x + cullRadius < l) return;
        if (y + cullRadius < b) return;

        float angle = (float) Math.toDegrees(body.getAngle());

        TextureRegion frame = animator.getCurrentFrame();

        // The origin is the half size, so the frame rotates about its centre.
        context.draw(frame, x - halfWidth, y - halfHeight, halfWidth, halfHeight, width, height, 1.0f, 1.0f, angle);

    }

    @Override
    public void advance(float delta) {

        animator.update(delta);

    }

    protected void attachBody(Body b, float _halfWidth, float _halfHeight, float _yOffset) {

        body = b;
        // The body may be null, but draw here reads it, so every kind created without one
        // overrides draw.
        if (b != null) {
            b.setUserData(this);
        }
        animator = new FrameAnimation();
        halfWidth = _halfWidth;
        halfHeight = _halfHeight;
        width = halfWidth * 2.0f;
        height = halfHeight * 2.0f;
        // The cull radius adds 64 units of margin to the larger half size, so half sizes of 20 and
        // 30 give 94.
        cullRadius = Math.max(halfWidth, halfHeight) + 64;

        yOffset = _yOffset;

    }

    public void setFrames(TextureRegion[] frames, float delay) {

        animator.setFrames(frames, delay);

    }

    public void setFramesAndLoop(TextureRegion[] f, float delay, boolean loop, boolean start) {

        setFramesWithOptions(f, delay, loop, start, false);

    }

    public void setFramesWithOptions(TextureRegion[] f, float delay, boolean loop, boolean start, boolean reverse) {

        // endFrame is 0, or the last index when reversed, and is passed to setLoop.
        int endFrame = 0;

        if (reverse) {
            endFrame = f.length - 1;
        }

        animator.setLoop(loop, endFrame);

        // The stop happens before the frames are set and the restart after, so with start false
        // the new frames are left stopped.
        if (!start) {
            animator.stop();
        }

        animator.setFramesFrom(f, delay, reverse);

        if (start) {
            animator.restart(reverse);
        }

    }

    public void clearFrames() {
        animator.rewind();
    }

    public SpriteObstacle(Body b, float _halfWidth, float _halfHeight) {

        attachBody(b, _halfWidth, _halfHeight, 0);

    }

    public SpriteObstacle(Body b, float _halfWidth, float _halfHeight, float _yOffset) {

        attachBody(b, _halfWidth, _halfHeight, _yOffset);

    }

}
