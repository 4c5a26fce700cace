package c2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AfterAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;

// Stands for libGDX's scene2d Actions under its short name.
public class a_2 extends com.badlogic.gdx.scenes.scene2d.actions.Actions {
    /** after */
    public static AfterAction b(Action action) { return after(action); }

    /** delay */
    public static DelayAction c(float duration) { return delay(duration); }

    /** forever */
    public static RepeatAction d(Action action) { return forever(action); }

    /** hide */
    public static VisibleAction e() { return hide(); }

    /** moveBy */
    public static MoveByAction f(float amountX, float amountY, float duration) { return moveBy(amountX, amountY, duration); }

    /** moveToAligned */
    public static MoveToAction h(float x, float y, int alignment, float duration) { return moveToAligned(x, y, alignment, duration); }

    /** parallel */
    public static ParallelAction j(Action action) { return parallel(action); }

    /** rotateBy */
    public static RotateByAction k(float rotationAmount, float duration) { return rotateBy(rotationAmount, duration); }

    /** run */
    public static RunnableAction m(Runnable runnable) { return run(runnable); }

    /** scaleBy */
    public static ScaleByAction n(float amountX, float amountY, float duration) { return scaleBy(amountX, amountY, duration); }

    /** scaleTo */
    public static ScaleToAction p(float x, float y, float duration) { return scaleTo(x, y, duration); }

    /** sequence, as the short type */
    public static g_2 r() { return action(g_2.class); }
}
