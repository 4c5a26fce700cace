package n1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Array;

/** Stands for libGDX's BitmapFontCache under its short name. */
public class c_2 extends BitmapFontCache {
    public c_2(BitmapFont font) { super(font); }

    /** draw with an alpha */
    public void h(Batch batch, float alphaModulation) { draw(batch, alphaModulation); }

    /** getLayouts */
    public Array<GlyphLayout> k() { return getLayouts(); }

    /** setColor */
    public void n(float r, float g, float b, float a) { setColor(r, g, b, a); }

    /** setColor */
    public void o(Color color) { setColor(color); }

    /** setColors */
    public void q(float r, float g, float b, float a) { setColors(r, g, b, a); }

    /** setColors */
    public void r(Color color) { setColors(color); }

    /** setText */
    public GlyphLayout t(CharSequence text, float x, float y) { return setText(text, x, y); }
}
