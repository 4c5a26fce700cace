package m1;

/** libGDX's Color under a short package. */
public class Color extends com.badlogic.gdx.graphics.Color {
    public Color() { super(); }

    public Color(float r, float g, float b, float a) { super(r, g, b, a); }

    public Color(int rgba8888) { super(rgba8888); }

    public Color(com.badlogic.gdx.graphics.Color color) { super(color); }
}
