/*
 * A single-frame obstacle on a body, enlarged by 3 percent each way, so half width 10 becomes
 * 10.3. When no frame is passed it uses the 64-pixel region at 64, 64 of the tiles texture.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Tile extends SpriteObstacle {

    public Tile(Body b, float _halfWidth, float _halfHeight, TextureRegion frame) {

        super(b, _halfWidth * 1.03f, _halfHeight * 1.03f);

        TextureRegion[] frames = new TextureRegion[1];

        if (frame == null) {
            frames[0] = new TextureRegion(GameState.assets.getTexture("tiles"), 64, 64, 64, 64);
        } else {
            frames[0] = frame;
        }

        setFrames(frames, 1.0f);

    }

}
