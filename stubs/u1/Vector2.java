package u1;

/** libGDX's Vector2 under a short package. */
public class Vector2 extends com.badlogic.gdx.math.Vector2 {
    public Vector2() { super(); }

    public Vector2(float x, float y) { super(x, y); }
}
