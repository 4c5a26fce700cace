package motion;

import com.badlogic.gdx.scenes.scene2d.Action;

// libGDX's scene2d SequenceAction under an invented name.
public class ShapeList extends c2.g_2 {
    /** addAction */
    public void add(Action action) { addAction(action); }
}
