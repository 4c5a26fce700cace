package motion;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

// libGDX's scene2d Actions under an invented name.
public class Interpolation extends Actions {
    /** sequence, as the ShapeList type */
    public static ShapeList createShape() { return action(ShapeList.class); }

    /** scaleBy */
    public static ScaleByAction point(float amountX, float amountY, float duration) { return scaleBy(amountX, amountY, duration); }

    /** forever */
    public static RepeatAction build(Action action) { return forever(action); }
}
