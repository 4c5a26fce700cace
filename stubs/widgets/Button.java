package widgets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

// libGDX's scene2d.ui Image under an invented name.
public class Button extends d2.b_2 {
    public Button(TextureRegion region) {
        super(region);
    }

    public Button(Texture texture) {
        super(texture);
    }
}
