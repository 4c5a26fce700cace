package n1;

import com.badlogic.gdx.graphics.Texture;

/** libGDX's TextureRegion under a short package (members: graphics.Frame); the lowest of the region types. */
public class TextureRegion extends frames.Frame {
    public TextureRegion() { super(); }

    public TextureRegion(Texture texture) { super(texture); }

    public TextureRegion(Texture texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }

    public TextureRegion(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }

    public TextureRegion(com.badlogic.gdx.graphics.g2d.TextureRegion region, int x, int y, int width, int height) { super(region, x, y, width, height); }
}
