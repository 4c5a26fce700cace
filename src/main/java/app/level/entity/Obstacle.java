/*
 * The base obstacle type. Each hook here is an empty default, a constant, or a getter for a stored
 * flag, and subclasses override them. finished, layer and magnetic start as false, -1 and false.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.graphics.g2d.Batch;
import entity.GameObject;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Obstacle extends GameObject {

    protected boolean finished;
    protected int layer;
    protected boolean magnetic;

    public float getOffsetX() {

        return 0.0f;

    }

    public float getOffsetY() {

        return 0.0f;

    }

    public void pullTowards(Body b) {}

    public void reset() {}

    public int getLayer() {

        return layer;

    }

    public boolean isEnabled() {

        return true;

    }

    public boolean isFinished() {

        return finished;

    }

    public boolean isTouching(Body b) {

        return false;

    }

    public boolean isSpent() {

        return false;

    }

    public boolean isMagnetic() {
        return magnetic;
    }

    public void draw(Batch context, float l, float r, float b, float t) {}

    /** Kinds that draw through the sprite batch override this; the others draw as above. */
    @Override
    public void draw(SpriteBatch batch, float l, float r, float b, float t) {
        // The cast selects the Batch overload. Without it the call would resolve back to this
        // SpriteBatch method and recurse.
        draw((Batch) batch, l, r, b, t);
    }

    public void setLayer(int l) {
        layer = l;
    }

    public void advance(float dTime) {}

    protected Obstacle() {

        finished = false;
        layer = -1;
        magnetic = false;

    }

}
