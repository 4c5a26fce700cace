package e1;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;

/** Stands for libGDX's Files: hands each call on to the live Gdx.files. */
public final class g_2 {
    /** internal */
    public l1.a_2 a(String path) { return new l1.a_2(Gdx.files.internal(path)); }

    /** local */
    public l1.a_2 f(String path) { return new l1.a_2(Gdx.files.local(path)); }

    /** Files.FileType */
    public static final class a_2 {
        /**
         * Unlike the enum FileType, each wrapper that l1.a_2.q makes is a new object, so compare
         * this field with ==, not the wrappers.
         */
        public final FileType type;

        public a_2(FileType type) { this.type = type; }
    }
}
