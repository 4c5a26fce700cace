package u1;

import com.badlogic.gdx.math.Vector3;

/**
 * Stands for libGDX's Vector3 under its short name. The code names x, y, z b, c, d: a Java field
 * can't be renamed, so the members here keep b/c/d equal to x/y/z.
 */
public class n_2 extends Vector3 {
    /** x */
    public float b;
    /** y */
    public float c;
    /** z */
    public float d;

    public n_2() { super(); }

    public n_2(float x, float y, float z) {
        super(x, y, z);
        sync();
    }

    /** Writes x/y/z to b/c/d after a real member changed them */
    public n_2 sync() {
        b = x;
        c = y;
        d = z;
        return this;
    }

    @Override public n_2 set(float x, float y, float z) { super.set(x, y, z); return sync(); }
    @Override public n_2 set(Vector3 v) { super.set(v); return sync(); }
}
