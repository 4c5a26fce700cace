package n1;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Stands for libGDX's TextureRegion under its short name. */
public class i_2 extends graphics.Frame {
    public i_2() { super(); }

    public i_2(Texture texture) { super(texture); }

    public i_2(Texture texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }

    public i_2(TextureRegion region) { super(region); }

    public i_2(TextureRegion region, int x, int y, int width, int height) { super(region, x, y, width, height); }

    /** getTexture */
    public m1.m_2 f() { return (m1.m_2) getTexture(); }
}
