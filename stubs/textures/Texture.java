package textures;

import com.badlogic.gdx.files.FileHandle;

/** libGDX's Texture under an invented package name. */
public class Texture extends render.Texture {
    public Texture(FileHandle file) { super(file); }

    public Texture(String internalPath) { super(internalPath); }
}
