package m1;

/** Stands for libGDX's Color under its short name (members: m1.Color). */
public class b_2 extends render.Color {
    /** TAN (guessed from the order of Color's constants) */
    public static final b_2 E = new b_2(TAN);

    public b_2() { super(); }

    public b_2(float r, float g, float b, float a) { super(r, g, b, a); }

    public b_2(int rgba8888) { super(rgba8888); }

    public b_2(com.badlogic.gdx.graphics.Color color) { super(color); }
}
