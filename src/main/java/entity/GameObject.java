/*
 * Session stamps each entity with its map id through setKillTrigger when it adds it to a layer. On
 * each update it calls advance, then calls pullTowards with the ball's body when the player holds
 * a magnet and isMagnetic is true. It removes the entity once isSpent turns true. draw is called
 * once per frame for each entity in the layer being rendered.
 */
package entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * What a level asks of each of its entities (app.level.entity.Obstacle and its kinds). The kill
 * trigger is the map id the entity was added under: a kill trigger keyed by that id fires when the
 * entity is taken out of the world.
 */
public abstract class GameObject {
    /**
     * -1 means no map id; readInt's fallback for an object without an id is also -1, so the two
     * cases cannot be told apart.
     */
    private int killTrigger = -1;

    public int getKillTrigger() {
        return killTrigger;
    }

    public void setKillTrigger(int id) {
        killTrigger = id;
    }

    public abstract boolean isTouching(Body b);

    /** True once the entity may be taken out of the world (a pickup, an enemy). */
    public abstract boolean isFinished();

    /** True once a one-shot effect has played out and can be dropped. */
    public abstract boolean isSpent();

    /** True for pickups the magnet pulls. */
    public abstract boolean isMagnetic();

    public abstract float getOffsetX();

    public abstract float getOffsetY();

    /** Reacts to the ball's body (a magnet pickup moves towards it). */
    public abstract void pullTowards(Body b);

    public abstract void advance(float dTime);

    /**
     * l, r, b and t are the left, right, bottom and top view bounds that Session.render passes
     * through unchanged.
     */
    public abstract void draw(SpriteBatch batch, float l, float r, float b, float t);
}
