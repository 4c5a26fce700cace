package m1;

/**
 * libGDX's Color under a short package, and the base of the short color types (m1.b_2 …). The
 * short constants are m1.b_2 copies of the real ones, so they fit every color type of the code.
 */
public class Color extends com.badlogic.gdx.graphics.Color {
    /** WHITE */
    public static final b_2 e = new b_2(WHITE);
    /** LIGHT_GRAY (guessed from the order of Color's constants) */
    public static final b_2 f = new b_2(LIGHT_GRAY);
    /** DARK_GRAY (guessed from the order of Color's constants) */
    public static final b_2 i = new b_2(DARK_GRAY);

    public Color() { super(); }

    public Color(float r, float g, float b, float a) { super(r, g, b, a); }

    public Color(int rgba8888) { super(rgba8888); }

    public Color(com.badlogic.gdx.graphics.Color color) { super(color); }

}
