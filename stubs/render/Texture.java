package render;

import com.badlogic.gdx.files.FileHandle;

/** libGDX's Texture under an invented package name. */
public class Texture extends graphics.Texture {
    public Texture(FileHandle file) { super(file); }

    public Texture(String internalPath) { super(internalPath); }
}
