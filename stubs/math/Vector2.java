package math;

/** libGDX's Vector2 under an invented package name (members and the b/c fields: u1.Vector2). */
public class Vector2 extends u1.m_2 {
    public Vector2() { super(); }

    public Vector2(float x, float y) { super(x, y); }

    public Vector2(com.badlogic.gdx.math.Vector2 v) { super(v); }
}
