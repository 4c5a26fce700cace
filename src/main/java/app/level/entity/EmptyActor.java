/*
 * A bodiless, zero-sized sprite obstacle whose protected constructor limits creation to subclasses
 * and package code.
 */
package app.level.entity;

public class EmptyActor extends SpriteObstacle {
    protected EmptyActor() {
        super(null, 0, 0);
    }
}
