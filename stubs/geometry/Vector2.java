package geometry;

/** libGDX's Vector2 under an invented package name. */
public class Vector2 extends math.Vector2 {
    public Vector2() { super(); }

    public Vector2(float x, float y) { super(x, y); }
}
