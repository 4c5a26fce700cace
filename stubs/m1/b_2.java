package m1;

import com.badlogic.gdx.graphics.Color;

/** Stands for libGDX's Color under its short name. */
public class b_2 extends render.Color {
    /** Color.WHITE */
    public static final Color e = Color.WHITE;
    /** a fixed tint (a guess at which Color constant) */
    public static final Color E = Color.TAN;

    public b_2() { super(); }

    public b_2(float r, float g, float b, float a) { super(r, g, b, a); }

    public b_2(int rgba8888) { super(rgba8888); }

    public b_2(Color color) { super(color); }
}
