package u1;


/**
 * Stands for libGDX's Vector2 under its short name. The code reads and writes the short fields b
 * (x) and c (y); a Java field can't be renamed, so the short members keep b/c and x/y equal.
 */
public class m_2 extends geometry.Vector2 {
    public float b;
    public float c;

    public m_2() { super(); }

    public m_2(float x, float y) {
        super(x, y);
        b = x;
        c = y;
    }

    public m_2(com.badlogic.gdx.math.Vector2 v) { this(v.x, v.y); }
}
