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

}
