package motion;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

// libGDX's scene2d SequenceAction under an invented name.
public class ShapeList extends SequenceAction {
    /** addAction */
    public void add(Action action) { addAction(action); }
}
