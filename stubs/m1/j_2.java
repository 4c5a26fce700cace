package m1;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/** Stands for libGDX's OrthographicCamera under its short name. */
public class j_2 extends com.badlogic.gdx.graphics.OrthographicCamera {
    /**
     * position under its short name. It is a vector of its own (the real one is final): a move
     * made through it reaches position at the next update, and after each update it shows position.
     */
    public final u1.n_2 a = new u1.n_2();
    /** combined (the same matrix object) */
    public final Matrix4 f = combined;
    private final Vector3 shown = new Vector3();

    public j_2() { super(); }

    /** unproject: the short fields follow */
    public u1.n_2 b(u1.n_2 screenCoords) {
        unproject(screenCoords);
        return screenCoords.sync();
    }

    /**
     * Only the no-argument update is redirected; OrthographicCamera's update(boolean) runs without
     * copying from a into position or back.
     */
    @Override
    public void update() {
        if (a != null && !a.epsilonEquals(shown)) position.set(a);
        super.update();
        if (a != null) {
            a.set(position);
            shown.set(position);
        }
    }
}
