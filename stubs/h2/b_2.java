package h2;

import com.badlogic.gdx.graphics.Camera;

/** Stands for libGDX's FitViewport under its short name. */
public class b_2 extends viewports.FitViewport implements c_2 {
    public b_2(float worldWidth, float worldHeight) { super(worldWidth, worldHeight); }

    public b_2(float worldWidth, float worldHeight, Camera camera) { super(worldWidth, worldHeight, camera); }
}
