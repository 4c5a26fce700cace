/*
 * A collectible coin, animated from the first row of a sheet cut into 64-pixel squares, that is
 * pulled toward a nearby body and can be held unavailable for a timed span. disableFor sets
 * disableTimer, isEnabled reports false while it is positive, and advance counts it down and stops
 * the coin when it runs out.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class CoinBonus extends SpriteObstacle {
    float disableTimer = 0;

    public CoinBonus(Body body, float halfWidth, float halfHeight) {
        super(body, halfWidth, halfHeight);

        Texture texture = GameState.assets.getTexture("moneta");
        TextureRegion[] frames = TextureRegion.split(texture, 64, 64)[0];
        setFrames(frames, 0.083333333f);

        magnetic = true;
        finished = true;
    }

    @Override
    public void pullTowards(Body other) {
        Vector2 kick = computeKickVector(other);
        // Within 3 units the coin heads toward the other body at speed 6: with the coin at (5,0)
        // and the other body at (3,0), kick is (2,0), its length is 2, and the velocity becomes
        // (-6,0).
        if (kick.len() < 3) {
            body.setLinearVelocity(kick.nor().scl(-6));
        }
    }

    @Override
    public boolean isEnabled() {
        return body.isActive() && disableTimer <= 0;
    }

    @Override
    public void advance(float dt) {
        super.advance(dt);

        if (disableTimer > 0) {
            disableTimer -= dt;
            if (disableTimer <= 0) {
                // timer ran out: stop the coin
                body.setLinearVelocity(0,0);
            }
        }
    }

    Vector2 computeKickVector(Body other) {
        return new Vector2(body.getPosition().cpy().sub(other.getPosition()));
    }

    /** Disables the entity for the given duration. */
    public void disableFor(float duration) {
        disableTimer = duration;
        body.setActive(true);
    }

    /** Sets velocity of the coin. */
    public void setVelocity(float x, float y) {
        body.setLinearVelocity(x, y);
    }
}
