package screens2;

import com.raldavik.mkenin.runner.GameState;
import m1.j_2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import app.promo.SceneManager;

/**
 * Base for screens that share the runner's batch and two cameras. The fields are filled once in
 * the constructor from the SceneManager's game, so subclasses use them without asking the runner
 * again.
 */
public abstract class BaseScreen {



    protected SceneManager sceneManager;
    protected GameState runner;
    protected SpriteBatch batch;
    protected j_2 mainCamera;
    protected j_2 overlayCamera;

    protected BaseScreen (SceneManager sceneManager) {
        this.sceneManager = sceneManager;
        runner = sceneManager.getGame();
        batch = runner.getSpriteBatch();
        mainCamera = runner.getMainCamera();
        overlayCamera = runner.getOverlayCamera();

    }


    public Texture getTexture(String name) {
        return runner.getTexture(name);
    }

    /**
     * onBack, onResume and onResize do nothing by default, so subclasses override only the events
     * they handle.
     */
    public void onBack() {}

    public void onResume() {}

    public void onResize(int width, int height) {}

    /** Releases the resources of the screen */
    public abstract void dispose();

    /** Builds the content of the screen */
    public abstract void show();

    /** Renders the screen */
    public abstract void render();

    /** Updates the screen by the given time step */
    public abstract void update(float delta);

}
