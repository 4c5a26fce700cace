package m1;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/** Stands for libGDX's Texture under its short name. */
public class m_2 extends textures.Texture {
    public m_2(FileHandle file) { super(file); }

    public m_2(String internalPath) { super(internalPath); }

    /** Texture.TextureFilter */
    public static final class a_2 {
        public static final TextureFilter Nearest = TextureFilter.Nearest;
        public static final TextureFilter Linear = TextureFilter.Linear;

        private a_2() {
        }
    }
}
