/*
 * A spinning platform that moves back and forth by a fixed offset after setVelocity, or along
 * waypoints after setPath. advance(dt) counts timer down, and at zero it either reverses the
 * offset or calls the private advance. That method snaps the body to the current waypoint and
 * starts the leg to the point nextPoint picks. toggle pauses and resumes either mode, and oneWay
 * stops the platform after one period or at a path end. The spin is -6.28 rad/s, about one
 * clockwise turn per second.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class PathPlatform extends SpriteObstacle {
    float period;
    Vector2 offset;
    float timer = 0;
    boolean moving = false;
    boolean loopRotation = false;
    public boolean oneWay = false;

    PathPoints path = null;
    float speed = 1f;
    int index = 0;
    int direction = 1;
    Vector2 targetVelocity = null;
    public boolean autoStart = false;

    public PathPlatform(Body body, float w, float h, boolean defaultState, boolean loopRotation, TextureRegion frame) {
        super(body, w * 1.03f, h * 1.03f);
        setFrames(new TextureRegion[]{frame}, 1);
        moving = defaultState;
        this.loopRotation = loopRotation;

        // spin the body if it starts active or rotating
        if (defaultState || loopRotation)
            body.setAngularVelocity(-6.28f);
    }

    private void advance() {
        Vector2 curPoint = path.getPoint(index);
        Vector2 nextPoint = nextPoint();
        // curPoint is read before nextPoint moves index. Snapping the body to it makes each leg
        // start exactly on a waypoint, even when the timer overshot zero.
        body.setTransform(curPoint, body.getAngle());
        Vector2 dist = new Vector2(nextPoint.x - curPoint.x, nextPoint.y - curPoint.y);
        // Leg time is dist.len() over speed × 1.28. For example, 6.4 at speed 2 gives 2.5.
        timer = dist.len() / (speed * 1.28f);
        targetVelocity = dist.nor();
        targetVelocity = targetVelocity.scl(speed*1.28f);

        // If nextPoint has just cleared moving at an open end of a one-way path, the body rests on
        // that end point while targetVelocity and timer already hold the return leg for toggle.
        if (moving) {
            body.setLinearVelocity(targetVelocity);
        }
        else {
            body.setLinearVelocity(0, 0);
            if (!loopRotation)
                body.setAngularVelocity(0);
        }
    }

    @Override
    public void advance(float dt) {
        super.advance(dt);

        if (!moving)
            return;

        if (offset != null) {
            timer -= dt;
            if (timer <= 0) {
                // The offset is reversed even when a one-way platform stops, so the next toggle
                // carries it back: setVelocity(200, 0, 2) moves at 100 per second for 2 s, then
                // holds -100.
                offset.x = -offset.x;
                offset.y = -offset.y;
                timer = period;
                if (oneWay) {
                    moving = false;
                    body.setLinearVelocity(0,0);
                    if (!loopRotation)
                        body.setAngularVelocity(0);
                } else {
                    body.setLinearVelocity(offset.x, offset.y);
                }
            }
        }
        else if (path != null) {
            timer -= dt;
            if (timer <= 0) {
                advance();
            }
        }

        if (autoStart && (moving || loopRotation))
            body.setAngularVelocity(-6.28f);
    }


    /** Moves the platform by the given offset over the given period, then back again. */
    public void setVelocity(float x, float y, float period) {
        this.period = period;
        timer = period;

        offset = new Vector2();
        // Zero components are skipped, so a zero period with no motion on that axis does not
        // produce NaN.
        if (x != 0)
            offset.x = x / period;
        if (y != 0)
            offset.y = y / period;

        if (moving) {
            body.setLinearVelocity(offset.x, offset.y);
        }
    }

    /** Sets the platform to follow along a vector path of waypoints. */
    public void setPath(PathPoints path, float speed, int startIndex, boolean down) {
        // Clearing offset is required because advance(dt) checks offset before path.
        offset = null;
        timer = 0;
        period = 0;
        body.setLinearVelocity(0, 0);
        if (moving || loopRotation)
            body.setAngularVelocity(-6.28f);
        else
            body.setAngularVelocity(0);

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
                if (timer <= 0) {
                    advance();
                }
                else {
                    body.setLinearVelocity(targetVelocity);
                }
            }
            else {
                // Without a path this branch reads offset, so setVelocity must have run before the
                // platform is toggled on.
                body.setLinearVelocity(offset.x, offset.y);
                body.setAngularVelocity(-6.28f);
            }
        }
        else {
            body.setLinearVelocity(0, 0);
            if (!loopRotation)
                body.setAngularVelocity(0);
        }
    }

    /**
     * Steps index in direction and returns that point. A loop wraps between the ends, while an
     * open path reverses: on four points going up, index 3 becomes 2 with direction -1. An open
     * path needs at least two points for its turn-back index.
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
