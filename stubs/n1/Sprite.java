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

    /** flip */
    public void a(boolean x, boolean y) { flip(x, y); }

    /** getRegionHeight */
    public int b() { return getRegionHeight(); }

    /** setRegion */
    public void o(TextureRegion region) { setRegion(region); }

    /** draw */
    public void y(Batch batch) { draw(batch); }

    /** getHeight */
    public float A() { return getHeight(); }

    /** getWidth */
    public float C() { return getWidth(); }

    /** getX */
    public float D() { return getX(); }

    /** getY */
    public float E() { return getY(); }

    /** rotate */
    public void F(float degrees) { rotate(degrees); }

    /** setCenter (Mover overrides it, so libGDX's setCenter hands on to it) */
    public void H(float x, float y) { super.setCenter(x, y); }

    @Override
    public void setCenter(float x, float y) { H(x, y); }

    /** setColor */
    public void I(float r, float g, float b, float a) { setColor(r, g, b, a); }

    /** setOriginCenter */
    public void K() { setOriginCenter(); }

    /** setPosition */
    public void L(float x, float y) { setPosition(x, y); }

    /** setRotation */
    public void M(float degrees) { setRotation(degrees); }

    /** setSize */
    public void O(float width, float height) { setSize(width, height); }

    /** translate */
    public void P(float x, float y) { translate(x, y); }
}
