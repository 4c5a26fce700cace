package sprites;

import com.badlogic.gdx.graphics.Texture;

/** libGDX's TextureRegion under an invented name (members: graphics.Frame). */
public class Frame extends graphics.Frame {
    public Frame() { super(); }

    public Frame(Texture texture) { super(texture); }

    public Frame(Texture texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }

    public Frame(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }

    public Frame(com.badlogic.gdx.graphics.g2d.TextureRegion region, int x, int y, int width, int height) { super(region, x, y, width, height); }
}
