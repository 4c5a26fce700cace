package e1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;

/** Stands for libGDX's Gdx: each field hands its calls on to the live Gdx object of the same kind. */
public final class h_2 {
    /** Gdx.app */
    public static final c_2 a = new c_2();
    /** Gdx.graphics */
    public static final GraphicsRef b = new GraphicsRef();
    /** Gdx.audio */
    public static final AudioRef c = new AudioRef();
    /** Gdx.input */
    public static final InputRef d = new InputRef();
    /** Gdx.files */
    public static final g_2 e = new g_2();
    /** Gdx.net */
    public static final NetRef f = new NetRef();

    private h_2() {
    }

    public static final class GraphicsRef {
        public int getWidth() { return Gdx.graphics.getWidth(); }
        public int getHeight() { return Gdx.graphics.getHeight(); }
        /** getDeltaTime */
        public float d() { return Gdx.graphics.getDeltaTime(); }
    }

    public static final class AudioRef {
        /** newSound */
        public i1.b_2 b(FileHandle file) { return new i1.b_2(Gdx.audio.newSound(file)); }
        /** newMusic */
        public i1.a_2 c(FileHandle file) { return new i1.a_2(Gdx.audio.newMusic(file)); }
    }

    public static final class InputRef {
        /** setCatchBackKey */
        public void b(boolean catchBack) { Gdx.input.setCatchKey(Input.Keys.BACK, catchBack); }
        /** setInputProcessor */
        public void c(InputProcessor processor) { Gdx.input.setInputProcessor(processor); }
    }

    public static final class NetRef {
        /** openURI */
        public boolean a(String uri) { return Gdx.net.openURI(uri); }
    }
}
