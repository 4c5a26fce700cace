package m1;

import com.badlogic.gdx.files.FileHandle;

/** libGDX's Texture under a short package. */
public class Texture extends com.badlogic.gdx.graphics.Texture {
    public Texture(FileHandle file) { super(file); }

    public Texture(String internalPath) { super(internalPath); }
}
