package n1;

import com.badlogic.gdx.graphics.Texture;

/** Stands for libGDX's TextureRegion under its short name (members: graphics.Frame). */
public class i_2 extends sprites.Frame {
    public i_2() { super(); }

    public i_2(Texture texture) { super(texture); }

    public i_2(Texture texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }

    public i_2(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }

    public i_2(com.badlogic.gdx.graphics.g2d.TextureRegion region, int x, int y, int width, int height) { super(region, x, y, width, height); }
}
