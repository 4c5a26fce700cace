package actors;

import com.badlogic.gdx.utils.viewport.Viewport;

// libGDX's scene2d Stage under an invented name.
public class Stage extends b2.Stage {
    public Stage(Viewport viewport) {
        super(viewport);
    }
}
