package n1;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/** libGDX's BitmapFont under a short package. */
public class BitmapFont extends com.badlogic.gdx.graphics.g2d.BitmapFont {
    public BitmapFont() { super(); }

    public BitmapFont(BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) { super(data, pageRegions, integer); }
}
