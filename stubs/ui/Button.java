package ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;

// libGDX's scene2d.ui Image under an invented name.
public class Button extends d2.b_2 {
    public Button(TextureRegion region) {
        super(region);
    }

    public Button(Texture texture) {
        super(texture);
    }

    /** setOrigin(align) */
    public void setAlignment(int alignment) { setOrigin(alignment); }

    /** addAction */
    public void setInterpolation(Action action) { addAction(action); }
}
