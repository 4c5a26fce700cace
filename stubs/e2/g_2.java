package e2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

// Stands for libGDX's scene2d TextureRegionDrawable under its short name.
public class g_2 extends com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable {
    public g_2(TextureRegion region) {
        super(region);
    }
}
