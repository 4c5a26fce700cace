package n1;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;

/** Stands for libGDX's BitmapFontCache under its short name. */
public class c_2 extends BitmapFontCache {
    public c_2(BitmapFont font) { super(font); }
}
