package n1;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Stands for libGDX's Sprite under its short name. */
public class f_2 extends graphics.Spring {
    public f_2() { super(); }

    public f_2(Texture texture) { super(texture); }

    public f_2(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight) { super(texture, srcX, srcY, srcWidth, srcHeight); }

    public f_2(TextureRegion region) { super(region); }

    public f_2(TextureRegion region, int srcX, int srcY, int srcWidth, int srcHeight) { super(region, srcX, srcY, srcWidth, srcHeight); }

    public f_2(com.badlogic.gdx.graphics.g2d.Sprite sprite) { super(sprite); }
}
