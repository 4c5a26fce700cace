/*
 * A single-frame obstacle whose half width and half height both equal the radius. When no frame is
 * passed it uses the whole beachball texture.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BeachBall extends SpriteObstacle {

    public BeachBall(Body b, float radius, TextureRegion frame) {

        super(b, radius, radius);

        TextureRegion[] frames = new TextureRegion[1];

        if (frame == null) {
            frames[0] = new TextureRegion(GameState.assets.getTexture("beachball"));
        } else {
            frames[0] = frame;
        }

        setFrames(frames, 1.0f);

    }

}
