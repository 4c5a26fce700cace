package d2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

// Stands for libGDX scene2d.ui Image under its short name.
public class b_2 extends com.badlogic.gdx.scenes.scene2d.ui.Image {
    public b_2() {
    }

    public b_2(TextureRegion region) {
        super(region);
    }

    public b_2(Texture texture) {
        super(texture);
    }

    public b_2(Drawable drawable) {
        super(drawable);
    }
}
