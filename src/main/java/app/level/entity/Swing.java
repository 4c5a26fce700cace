/*
 * A pusher that launches its body along offset and later snaps it back to a home point. advance
 * counts down any stun while the animation plays, and counts down cooldown. When cooldown expires
 * it relaunches in the direction opposite to the last launch, then steps the frames and applies
 * the pending snap. extended is true while the frame index is above zero, and rig is the sprite
 * drawn, culled around the home point.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class Swing extends SpriteObstacle {

    TextureRegion[] frames;

    float reach;

    boolean extended;
    boolean pending;
    boolean pulled;

    float resetDelay;
    float homeX, homeY;
    float stun;
    float cooldown;

    Sprite rig;

    Vector2 offset;

    @Override
    public void draw(Batch context, float l, float r, float b, float t) {

        if (homeX - cullRadius > r) return;
        if (homeY - cullRadius > t) return;
        if (homeX + cullRadius < l) return;
        if (homeY + cullRadius < b) return;

        rig.draw(context);

    }

    @Override
    public void advance(float delta) {

        // While stunned and playing, the whole step returns early, which freezes both the frames
        // and the pending snap.
        if (animator.isPlaying()) {
            if (stun > 0) {
                stun -= delta;

                if (stun > 0) {
                    return;
                }
            }
        }

        if (cooldown > 0) {
            //cooldown
            cooldown -= delta;

            if (cooldown <= 0) {
                // Reloading with resetDelay makes launches repeat every resetDelay seconds. They
                // alternate out and in, because launch flips pulled.
                cooldown = resetDelay;
                launch(0.05f, pulled);
                rig.setRegion(animator.getCurrentFrame());
                return;
            } else {
                // Frames advance only during the first pass.
                if (animator.getLoopCount() == 0) {
                    animator.update(delta);
                    rig.setRegion(animator.getCurrentFrame());
                }
            }
        } else {
            if (animator.getLoopCount() == 0) {
                animator.update(delta);
                rig.setRegion(animator.getCurrentFrame());
            }

        }

        applyPending();

        if (animator.getIndex() > 0) {
            extended = true;
        } else {
            extended = false;
        }

    }

    public boolean getActive() {
        return extended;
    }

    void launch(float delay, boolean in) {

        // reach 0.6 with delay 0.05 gives a force of 4. Pulling in plays the frames in reverse
        // and negates the force.
        float force = reach / (3 * delay);

        if (in) {
            setFramesWithOptions(frames, delay, false, true, true);
            force = -force;
            pulled = false;
        } else {
            // Without stun, the outward launch jumps straight to frame 1 and holds there instead
            // of playing the frames.
            if (stun > 0) {
                setFramesWithOptions(frames, delay, false, true, false);
            } else {
                setFramesWithOptions(frames, delay, false, false, false);
                animator.setLoop(false, 1);
                animator.seek(1, false);
                rig.setRegion(animator.getCurrentFrame());
                extended = true;
            }
            pulled = true;
        }

        // offset gives the direction and force scales it.
        body.setLinearVelocity(offset.x * force, offset.y * force);
        pending = true;

    }

    void applyPending() {

        if (!pending) return;

        // Once the play ends or stops, the body snaps to home, or to home minus offset times
        // reach, with zero velocity. Clearing pending makes this run once per launch.
        if (animator.getLoopCount() > 0 || !animator.isPlaying()) {

            if (pulled) {
                body.setTransform(homeX / 100.0f, homeY / 100.0f, body.getAngle());
            } else {
                // For example, home 300, 200 with offset 1, 0 and reach 0.6 gives 2.4, 2 in world
                // units.
                body.setTransform(homeX / 100.0f - offset.x * reach, homeY / 100.0f - offset.y * reach, body.getAngle());
            }
            body.setLinearVelocity(0.0f, 0.0f);
            pending = false;

        }

    }

    public Vector2 getOffset() {
        return offset;
    }

    protected Swing() {

        // Built with no body and zero size. advance and draw read rig, offset, frames and the home
        // point, so these must be set first.
        super(null, 0.0f, 0.0f);

    }


}
