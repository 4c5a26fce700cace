package render;

/** libGDX's Color under an invented package name. */
public class Color extends graphics.Color {
    public Color() { super(); }

    public Color(float r, float g, float b, float a) { super(r, g, b, a); }

    public Color(int rgba8888) { super(rgba8888); }

    public Color(com.badlogic.gdx.graphics.Color color) { super(color); }
}
