package b2;

import com.badlogic.gdx.utils.viewport.Viewport;

// Stands for libGDX's scene2d Stage under its short name.
public class h_2 extends com.badlogic.gdx.scenes.scene2d.Stage {
    public h_2(Viewport viewport) {
        super(viewport);
    }

}
