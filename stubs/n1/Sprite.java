package n1;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** libGDX's Sprite under a short package, and the base of the short sprite types (n1.f_2 …). */
public class Sprite extends com.badlogic.gdx.graphics.g2d.Sprite {
    public Sprite() { super(); }

    public Sprite(Texture texture) { super(texture); }

    public Sprite(Texture texture, int srcX, int srcY, int srcWidth, int srcHeight) { super(texture, srcX, srcY, srcWidth, srcHeight); }

    public Sprite(TextureRegion region) { super(region); }

    public Sprite(TextureRegion region, int srcX, int srcY, int srcWidth, int srcHeight) { super(region, srcX, srcY, srcWidth, srcHeight); }

    public Sprite(com.badlogic.gdx.graphics.g2d.Sprite sprite) { super(sprite); }

}
