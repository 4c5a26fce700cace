package d2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

// Stands for libGDX's scene2d.ui Image.
public class Image extends b_2 {
    public Image() {
    }

    public Image(TextureRegion region) {
        super(region);
    }

    public Image(Texture texture) {
        super(texture);
    }

    public Image(Drawable drawable) {
        super(drawable);
    }
}
