package e2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

// Stands for libGDX's scene2d TextureRegionDrawable.
public class TextureRegionDrawable extends g_2 {
    public TextureRegionDrawable(TextureRegion region) {
        super(region);
    }
}
