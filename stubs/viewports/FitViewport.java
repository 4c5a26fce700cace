package viewports;

import com.badlogic.gdx.graphics.Camera;

/** libGDX's FitViewport under an invented package name. */
public class FitViewport extends com.badlogic.gdx.utils.viewport.FitViewport {
    public FitViewport(float worldWidth, float worldHeight) { super(worldWidth, worldHeight); }

    public FitViewport(float worldWidth, float worldHeight, Camera camera) { super(worldWidth, worldHeight, camera); }
}
