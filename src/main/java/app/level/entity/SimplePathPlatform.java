/*
 * A non-spinning moving platform with two modes that share timer: after setVelocity, velocity
 * reverses every period, and after setPath, index walks through the waypoints, with each leg begun
 * by the private advance and chosen by nextPoint. advance(dt) checks velocity first, so setPath
 * nulls it to take effect. toggle pauses by zeroing the body's velocity and resumes from the
 * stored leg or velocity.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Same movement as PathPlatform but without spin. moving and oneWay start true, so by default it
 * stops after the first period or at a path end.
 */
public class SimplePathPlatform extends SpriteObstacle {
    float period;
    Vector2 velocity;
    float timer = 0;
    public boolean moving = true;
    public boolean oneWay = true;

    PathPoints path = null;
    float speed = 1f;
    int index = 0;
    int direction = 1;
    Vector2 targetVelocity = null;

    public SimplePathPlatform(Body body, float w, float h, TextureRegion frame) {
        super(body, w * 1.03f, h * 1.03f);
        TextureRegion[] states = new TextureRegion[1];
        if (frame == null) {
            Texture tiles = GameState.assets.getTexture("tiles");
            // Without a frame, a fixed 64-pixel square at (128, 64) of the tiles texture is drawn.
            states[0] = new TextureRegion(tiles, 128, 64, 64, 64);
        } else {
            states[0] = frame;
        }
        setFrames(states, 1);
    }

    /**
     * curPoint must be read before nextPoint moves index. The leg lasts dist.len() / (speed × 1.28).
     */
    private void advance() {
        Vector2 curPoint = path.getPoint(index);
        Vector2 nextPoint = nextPoint();
        body.setTransform(curPoint, body.getAngle());
        Vector2 dist = new Vector2(nextPoint.x - curPoint.x, nextPoint.y - curPoint.y);
        timer = dist.len() / (speed * 1.28f);
        targetVelocity = dist.nor();
        targetVelocity = targetVelocity.scl(speed*1.28f);

        // When a one-way path reaches an open end, nextPoint clears moving, so the body is left on
        // the end point with the return leg stored for toggle.
        if (moving) {
            body.setLinearVelocity(targetVelocity);
        }
        else {
            body.setLinearVelocity(0, 0);
        }
    }

    @Override
    public void advance(float dt) {
        super.advance(dt);

        if (!moving)
            return;

        if (velocity != null) {
            timer -= dt;
            if (timer <= 0) {
                // With oneWay set, the first expiry stops the platform with velocity already
                // reversed: setVelocity(0, 90, 3) rises at 30 per second for 3 s, and the next
                // toggle sends it back down at 30.
                velocity.x = -velocity.x;
                velocity.y = -velocity.y;
                timer = period;
                if (oneWay) {
                    moving = false;
                    body.setLinearVelocity(0,0);
                } else {
                    body.setLinearVelocity(velocity.x, velocity.y);
                }
            }
        }
        else if (path != null) {
            timer -= dt;
            if (timer <= 0) {
                advance();
            }
        }
    }


    /** Moves the platform by the given offset over the given period, then back again. */
    public void setVelocity(float x, float y, float period) {
        this.period = period;
        timer = period;

        velocity = new Vector2();
        // Skipping zero components keeps them at 0 rather than 0 divided by a zero period.
        if (x != 0)
            velocity.x = x / period;
        if (y != 0)
            velocity.y = y / period;

        if (moving) {
            body.setLinearVelocity(velocity.x, velocity.y);
        }
    }

    /** Sets the platform to follow along a vector path of waypoints. */
    public void setPath(PathPoints path, float speed, int startIndex, boolean down) {
        velocity = null;
        timer = 0;
        period = 0;
        // The body stops here, and advance then gives it the first leg's velocity only if moving
        // is true.
        body.setLinearVelocity(0, 0);

        this.path = path;
        this.speed = speed;
        index = startIndex;
        if (down)
            direction = -1;
        advance();
    }

    /** Toggles the active state of the platform; when activated again it resumes its path or velocity. */
    public void toggle() {
        moving = !moving;
        if (moving) {
            if (path != null) {
                // A timer at or below zero means the stored leg is used up, so a new one starts;
                // otherwise the paused leg resumes with its saved velocity.
                if (timer <= 0) {
                    advance();
                }
                else {
                    body.setLinearVelocity(targetVelocity);
                }
            }
            else {
                // Without a path this branch reads velocity, so setVelocity must have been called
                // before the platform is toggled on.
                body.setLinearVelocity(velocity.x, velocity.y);
            }
        }
        else {
            body.setLinearVelocity(0, 0);
        }
    }

    /**
     * A loop wraps index between the ends. An open path reverses direction and jumps to the
     * neighbour of the end, so index 0 going down becomes 1 going up, and a one-way platform stops
     * there.
     */
    Vector2 nextPoint() {
        if (direction < 0) {
            if (index == 0) {
                if (path.isLoop()) {
                    index = path.size() - 1;
                }
                else {
                    // turn back
                    direction = 1;
                    index = 1;
                    if (oneWay)
                        moving = false;
                }
            }
            else {
                index--;
            }
        }
        else {
            if (index == path.size() - 1) {
                if (path.isLoop()) {
                    index = 0;
                }
                else {
                    // turn back
                    direction = -1;
                    index = path.size() - 2;
                    if (oneWay)
                        moving = false;
                }
            }
            else {
                index++;
            }
        }

        return path.getPoint(index);
    }

}
