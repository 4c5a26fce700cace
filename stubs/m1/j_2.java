package m1;

import com.badlogic.gdx.math.Matrix4;

/** Stands for libGDX's OrthographicCamera under its short name. */
public class j_2 extends graphics.Camera {
    /** combined (the same matrix object) */
    public final Matrix4 f = combined;

    public j_2() { super(); }

    /** setToOrtho */
    public void e(boolean yDown, float viewportWidth, float viewportHeight) { setToOrtho(yDown, viewportWidth, viewportHeight); }

    /** update */
    public void d() { update(); }

    /** unproject: the short coordinate fields follow */
    public u1.n_2 b(u1.n_2 screenCoords) {
        unproject(screenCoords);
        return screenCoords.sync();
    }
}
