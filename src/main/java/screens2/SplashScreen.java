/*
 * Shows a logo that fades in while assets load, with a progress bar and a percentage below it,
 * then moves on to the next scene. update drives the timing: the logo reaches full alpha after two
 * seconds, the first load check waits three seconds, and once the load queue is empty a further
 * second passes before textures are checked, flushed and the scene switched. If the texture check
 * fails the app exits. render draws only after show has created the sprites.
 */
package screens2;

import com.badlogic.gdx.graphics.GL20;
import com.raldavik.mkenin.runner.GameState;
import graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import screens.TextLabel;
import app.promo.SceneManager;
import com.badlogic.gdx.Gdx;

public class SplashScreen extends BaseScreen {


    Sprite logoImage;
    Sprite progressBar;
    TextLabel loadingLabel, percentLabel;

    private float fadeAlpha = 0f;
    /**
     * Counts down the minimum display time; it starts at 3 seconds and is reset to 1 once loading
     * finishes.
     */
    private float timer = 3f;
    /**
     * Becomes true once the asset queue is empty, which starts the final one second wait.
     */
    boolean loaded = false;

    public SplashScreen(SceneManager sceneManager) {
        super(sceneManager);

    }

    @Override
    public void dispose() {
        GameState.assets.unloadTexture("logo");
    }

    @Override
    public void show() {

        TextureRegion frame = new TextureRegion(GameState.assets.getTexture("logo"), 0, 256, 1024, 512);
        logoImage = new Sprite(frame);
        logoImage.setSize(GameState.viewWidth, 853f);

        String loading = runner.getString("loadingStr");
        loadingLabel = new TextLabel(GameState.arialBlackFont, loading);
        loadingLabel.setScale(0.6f);
        loadingLabel.layout(GameState.viewCenterX, 100, 1);
        loadingLabel.setColor(Color.WHITE);

        percentLabel = new TextLabel(GameState.arialBlackFont, "");
        percentLabel.setScale(0.3f);
        percentLabel.layout(GameState.viewCenterX, 42f, 1);
        percentLabel.setColor(Color.LIGHT_GRAY);

        progressBar = new Sprite(GameState.assets.getTexture("slidermiddle"));
    }


    @Override
    public void render() {
        // clear the color buffer
        Gdx.gl.glClear(
                GL20.GL_COLOR_BUFFER_BIT);

        // Nothing is drawn until show has created the sprites.
        if (logoImage != null) {
            batch.setProjectionMatrix(overlayCamera.combined);
            batch.begin();
            logoImage.setAlpha(fadeAlpha);
            logoImage.draw(batch);
            progressBar.draw(batch);
            loadingLabel.draw(batch);
            percentLabel.draw(batch);
            batch.end();
        }

    }

    @Override
    public void update(float delta) {

        if (fadeAlpha < 1f) {
            // Half a unit of alpha per second, so the fade takes two seconds.
            fadeAlpha += delta * 0.5f;
            if (fadeAlpha > 1f) fadeAlpha = 1f;
        }

        timer -= delta;
        if (timer <= 0) {
            if (!loaded) {
                if (GameState.assets.isQueueEmpty()) {
                    loaded = true;
                    // The check below fails in this frame because the timer was just reset, so the
                    // switch happens one second later.
                    timer = 1f;
                }
            }

            if (timer <= 0 && loaded) {
                if (GameState.assets.allTexturesLoaded()) {
                    GameState.assets.flush();

                    if (runner.livesEnabled) {
                        // The count is one past maxWinLevel, capped at ballLevelCount minus 1;
                        // with 10 levels, maxWinLevel 4 gives 5 and maxWinLevel 9 gives 9.
                        if (runner.maxWinLevel < runner.ballLevelCount - 1) runner.messagesShown = runner.maxWinLevel + 1;
                        else runner.messagesShown = runner.maxWinLevel;
                        sceneManager.switchScene(32354);
                    } else {
                        sceneManager.switchScene(22352);
                    }

                } else {
                    Gdx.app.exit();


                }
                return;
            }
        }


        try {
            // The bar is twice the progress value wide, so a progress of 50 gives a width of 100.
            progressBar.setSize(GameState.assets.getProgress() * 2, 50);
            progressBar.setPosition(GameState.viewCenterX, 40f);
            percentLabel.setText(GameState.assets.getProgress() + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
