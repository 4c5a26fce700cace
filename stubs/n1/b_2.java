package n1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.Texture;

/**
 * Stands for libGDX's BitmapFont under its short name. Its page textures are loaded as Texture,
 * so the code's short members work on them.
 */
public class b_2 extends n1.BitmapFont {
    public b_2(FileHandle fontFile) {
        this(new BitmapFontData(fontFile, false));
        setOwnsTexture(true);
    }

    private b_2(BitmapFontData data) { super(data, pages(data), true); }

    private static Array<TextureRegion> pages(BitmapFontData data) {
        Array<TextureRegion> pages = new Array<>();
        for (String path : data.getImagePaths()) {
            pages.add(new i_2(new Texture(com.badlogic.gdx.Gdx.files.getFileHandle(path, data.fontFile.type()))));
        }
        return pages;
    }

    /** getRegions, as the short region type */
    public Array<i_2> d() {
        Array<i_2> regions = new Array<>();
        for (TextureRegion region : getRegions()) regions.add((i_2) region);
        return regions;
    }
}
