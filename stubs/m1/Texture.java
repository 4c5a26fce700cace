package m1;

import com.badlogic.gdx.files.FileHandle;

/** libGDX's Texture under a short package, and the base of the short texture types (m1.m_2 …). */
public class Texture extends com.badlogic.gdx.graphics.Texture {
    public Texture(FileHandle file) { super(file); }

    public Texture(String internalPath) { super(internalPath); }

}
