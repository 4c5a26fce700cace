/*
 * Turns a body's rotation into on/off crossing events. The angle is read in degrees with its sign
 * flipped. setRange fixes a band around the current angle, and checkCross returns true once when
 * the angle drops to the low edge while active, or rises to the high edge while inactive, and
 * toggles active each time.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;

public class AngleTrigger {

    Body body;

    public int targetId;
    public int jointId;
    public int group;
    public boolean reversed;
    public boolean active;
    public boolean destroy = false;

    float minAngle, maxAngle, midAngle;

    public AngleTrigger(Body b, int channel, boolean reversed, boolean ready) {

        group = -1;
        midAngle = 0;

        body = b;

        this.targetId = channel;
        this.reversed = reversed;
        active = ready;

    }

    public boolean isPastMid() {
        float angle = -(float) Math.toDegrees(body.getAngle());

        return angle <= midAngle;
    }

    public boolean checkCross() {

        // Between the two edges nothing changes, so small swings around one edge cannot fire
        // repeated events.
        float angle = -(float) Math.toDegrees(body.getAngle());
        if (angle <= minAngle) {
            if (active) {
                active = false;
                return true;
            } else {
                return false;
            }
        } else if (angle >= maxAngle) {
            if (active) {
                return false;
            } else {
                active = true;
                return true;
            }
        }

        return false;
    }

    public void setRange(float a, float b) {

        float angle = -(float) Math.toDegrees(body.getAngle());
        minAngle = angle + a;
        maxAngle = angle + b;
        // When a is zero the midpoint comes from b: angle 10, a 0 and b 40 give min 10, max 50 and
        // mid 30.
        if (a == 0) {
            midAngle = angle + b / 2;
        } else {
            midAngle = angle + a / 2;
        }

    }


}
