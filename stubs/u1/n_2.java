package u1;

import com.badlogic.gdx.math.Vector3;

/**
 * Stands for libGDX's Vector3 under its short name, with the short fields b (x), c (y), d (z);
 * the short members keep them equal to x/y/z.
 */
public class n_2 extends Vector3 {
    public float b;
    public float c;
    public float d;

    public n_2() { super(); }

    public n_2(float x, float y, float z) {
        super(x, y, z);
        sync();
    }

    /** Copies x/y/z into the short fields after a real member changed them */
    public n_2 sync() {
        b = x;
        c = y;
        d = z;
        return this;
    }
}
