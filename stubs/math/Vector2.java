package math;

/** libGDX's Vector2 under an invented package name. */
public class Vector2 extends u1.Vector2 {
    public Vector2() { super(); }

    public Vector2(float x, float y) { super(x, y); }
}
