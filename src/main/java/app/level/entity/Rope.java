/*
 * Builds a rope from a chain of bodies, one Tile per body, walking the chain from its end. The
 * first tile uses the ropeEnd image at a widened size, and the rest use the rope image at the
 * given size. Rope has no body of its own, and its draw passes the view bounds to each tile.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Rope extends SpriteObstacle {

    SpriteObstacle[] segments;

    public Rope(Body[] chain, float _halfWidth, float _halfHeight) {

        super(null, _halfWidth, _halfHeight);

        segments = new SpriteObstacle[chain.length];

        // End tile: half width is 1.42 times the given one and half height is twice that. For
        // example, half width 10 gives 14.2 by 28.4, before Tile adds its own 3 percent.
        float multi = 1.42f;
        float w = _halfWidth * multi;
        float h = w * 2.0f;

        TextureRegion endFrame = new TextureRegion(GameState.assets.getTexture("ropeEnd"));

        TextureRegion f = endFrame;

        for (int s = 0; s < chain.length; s++) {

            segments[s] = new Tile(chain[chain.length - 1 - s], w, h, f);
            chain[chain.length - 1 - s].setUserData(segments[s]);

            if (s == 0) {
                f = new TextureRegion(GameState.assets.getTexture("rope"));
                h = _halfHeight;
                w = _halfWidth;
            }

        }

    }

    @Override
    public void draw(Batch context, float l, float r, float b, float t) {

        if (!active) return;

        for (SpriteObstacle sub : segments) {
            sub.draw(context, l, r, b, t);
        }

    }

    public Body getBody(SpriteObstacle sub) {

        return sub.body;

    }

    public float getHalfHeight(SpriteObstacle sub) {

        return sub.halfHeight;

    }

    public SpriteObstacle getLast() {

        // The last segment belongs to the chain's first body, because segments are filled in
        // reverse order.
        return segments[segments.length - 1];

    }

    public SpriteObstacle getFirst() {

        return segments[0];

    }

}
