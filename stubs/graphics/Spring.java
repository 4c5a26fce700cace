package graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** libGDX's Sprite under an invented name (members: n1.Sprite). */
public class Spring extends sprites.Spring {
    public Spring() { super(); }

    public Spring(Texture texture) { super(texture); }

    public Spring(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight) { super(texture, srcX, srcY, srcWidth, srcHeight); }

    public Spring(TextureRegion region) { super(region); }

    public Spring(TextureRegion region, int srcX, int srcY, int srcWidth, int srcHeight) { super(region, srcX, srcY, srcWidth, srcHeight); }

    public Spring(com.badlogic.gdx.graphics.g2d.Sprite sprite) { super(sprite); }

}
