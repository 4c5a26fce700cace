package graphics;

/** libGDX's Color under an invented package name; the constants the code reads are m1.b_2 copies. */
public class Color extends m1.Color {
    public static final m1.b_2 WHITE = new m1.b_2(com.badlogic.gdx.graphics.Color.WHITE);
    public static final m1.b_2 LIGHT_GRAY = new m1.b_2(com.badlogic.gdx.graphics.Color.LIGHT_GRAY);

    public Color() { super(); }

    public Color(float r, float g, float b, float a) { super(r, g, b, a); }

    public Color(int rgba8888) { super(rgba8888); }

    public Color(com.badlogic.gdx.graphics.Color color) { super(color); }
}
