package b2;

import com.badlogic.gdx.utils.viewport.Viewport;

// Stands for libGDX's scene2d Stage.
public class Stage extends h_2 {
    public Stage(Viewport viewport) {
        super(viewport);
    }
}
