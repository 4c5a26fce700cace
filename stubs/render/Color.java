package render;

/** libGDX's Color under an invented package name, with the two tints the code names here. */
public class Color extends graphics.Color {
    /** The batch's plain tint */
    public static final m1.b_2 NORMAL = new m1.b_2(com.badlogic.gdx.graphics.Color.WHITE);
    /** A light tint for highlights */
    public static final m1.b_2 HIGHLIGHT = new m1.b_2(com.badlogic.gdx.graphics.Color.YELLOW);

    public Color() { super(); }

    public Color(float r, float g, float b, float a) { super(r, g, b, a); }

    public Color(int rgba8888) { super(rgba8888); }

    public Color(com.badlogic.gdx.graphics.Color color) { super(color); }
}
