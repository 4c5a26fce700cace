/*
 * A static textured tile that keeps its bottom-left corner at the origin while it rotates about
 * that corner, and that can follow a physics body. attach stores the tile's pixel offset from the
 * body. follow reapplies that offset to the body's current position and rebuilds the sprite
 * through layout. draw culls against the origin.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/** Sprite-based obstacle. */
public class FixedTile extends SpriteObstacle {
    public boolean pinned = false;
    float offsetX, offsetY;
    float anchorX, anchorY;
    Sprite sprite;
    float rotation;
    float originX, originY;

    public FixedTile(float x, float y, float width, float height, float rotation, TextureRegion frame) {
        // width and height go into the base half-size fields, and layout treats them as the full
        // sprite size.
        super(null, width, height);
        this.originX = x;
        this.originY = y;
        this.rotation = rotation;
        sprite = new Sprite(frame);
        layout();
    }

    private void layout() {
        // The center sits half the size away from the origin, turned with the tile: a 64 by 32
        // tile at 90 degrees turns (32,16) into (-16,32).
        Vector2 center = new Vector2(halfWidth /2, halfHeight /2);
        center.rotateDeg(rotation);
        sprite.setSize(halfWidth, halfHeight);
        sprite.setOriginCenter();
        sprite.setRotation(rotation);
        sprite.setCenter(originX + center.x, originY + center.y);
    }

    @Override
    public void draw(SpriteBatch batch, float xLeft, float xRight, float yBottom, float yTop) {
        // Draws only when animator.getLoopCount() is 0. Culling uses the origin.
        if (animator.getLoopCount() != 0 || !active)
            return;
        if (originX - cullRadius > xRight || originY - cullRadius > yTop)
            return;
        if (originX + cullRadius < xLeft || originY + cullRadius < yBottom)
            return;

        sprite.draw(batch);
    }

    @Override
    public void advance(float dt) {
    }

    public void attach(Body target, float x, float y) {
        body = target;
        anchorX = x; anchorY = y;
        float posX = target.getPosition().x * 100;
        float posY = target.getPosition().y * 100;
        offsetX = originX - posX;
        offsetY = originY - posY;
    }

    /** Tints the sprite with the given grey level, keeping it fully opaque. */
    public void setAlpha(float alpha) {
        sprite.setColor(alpha, alpha, alpha, 1);
    }

    public void follow(float dt) {
        if (body != null) {
            float posX = body.getPosition().x * 100;
            float posY = body.getPosition().y * 100;
            originX = posX + offsetX;
            originY = posY + offsetY;
            layout();
        }
    }
}
