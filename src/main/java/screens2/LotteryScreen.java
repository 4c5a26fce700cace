/*
 * Hosts a LotteryPanel on its own stage, with a fit viewport 853 units high. The constructor
 * builds the stage and gives it input. show adds, in draw order, the cropped levelsback
 * background, a fadeback layer, a back button that pops the scene, and the panel. update only acts
 * the stage and render only draws it. dispose frees the stage and the staged assets.
 */
package screens2;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import panels.LotteryPanel;
import d2.Image;
import b2.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import org.jetbrains.annotations.NotNull;
import app.promo.SceneManager;

/**
 * Screen showing the cropped background, a fade layer, a back button and the lottery panel.
 */
public final class LotteryScreen extends BaseScreen {

    /**
     * Created in the constructor, so show can add actors to it and dispose can free it.
     */
    private Stage stage;

    public LotteryScreen(@NotNull SceneManager sceneManager) {
        super(sceneManager);

        // Same 853-unit virtual height as GiftScreen. The stage takes input and the back key is
        // caught.
        stage = new Stage(new FitViewport(GameState.viewWidth, 853f));
        Gdx.input.setInputProcessor(stage);
        // Catching BACK stops the system from acting on the key itself.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }


    /** Adds a back button at the top left */
    private void addBackButton() {

        // A 128×128 cell of the levelsButtons texture, shown at about 94.8 units square.
        Actor backButton = new Image(new TextureRegion(runner.getTexture("levelsButtons"), 256, 0, 128, 128));
        backButton.setSize(94.77778f, 94.77778f);
        // Centred 0.7 of its own size in from the left and top: about (66.3, 786.7).
        backButton.setPosition(backButton.getWidth() * 0.7f, 853f - backButton.getHeight() * 0.7f, 1);
        backButton.addListener(new ClickListener() {

            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                sceneManager.popScene();
            }
        });

        stage.addActor(backButton);
    }


    private void addLotteryPanel() {
        // The screen's runner is passed as the panel's GameState, so prizes credit and save that
        // state's gold.
        LotteryPanel panel = new LotteryPanel(runner);

        stage.addActor(panel);




    }


    @Override
    public void dispose () {
        stage.dispose();
        // Frees the textures loaded on the fly; the shared ones stay.
        GameState.assets.disposeStaged();
    }

    @Override
    public void show () {
        // Added first so it sits under every other actor, since the stage draws in the order
        // actors were added.
        boolean ok = showBackground();
        // The rest of the screen is built only when the background texture was found.
        if (!ok) {

            // showBackground has already called exit on this path. Nothing else is added.
            Gdx.app.exit();
        } else {
            // Drawn over the background and under the button and panel.
            Actor background = new Image(GameState.assets.getTexture("fadeback"));
            background.setSize(GameState.viewWidth, 853f);
            stage.addActor(background);

            addBackButton();

            addLotteryPanel();
        }
        // Runs on both paths.
        runner.hideBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void render () {
        stage.draw();
    }

    @Override
    public void update (float delta) {
        stage.act(delta);
    }

    /** Adds the cropped background image; exits when it is missing */
    public boolean showBackground () {
        // Same crop as GiftScreen. For an aspectRatio of 2 the crop is 512 rows, starting 512 rows
        // below the texture height and clamped to 0.
        int cropHeight = (int) (1024f / GameState.aspectRatio);
        Texture backgroundTexture = getTexture("levelsback");
        if (backgroundTexture == null) {
            Gdx.app.exit();
            return false;
        }
        // Example: a 1024-high texture with aspectRatio 1.6 gives cropHeight 640 and yPos 384, so
        // the region is the bottom 640 rows.
        int yPos = (backgroundTexture.getHeight() - cropHeight);
        // Clamped when cropHeight is larger than the texture height, for example aspectRatio 0.5
        // with a 1024-high texture.
        if (yPos < 0) yPos = 0;


        TextureRegion cropFrame = new TextureRegion(backgroundTexture, 0, yPos, backgroundTexture.getWidth(), cropHeight);
        Actor background = new Image(cropFrame);
        // Stretched to the full virtual view whatever the crop's own aspect ratio.
        background.setSize(GameState.viewWidth, 853f);
        stage.addActor(background);
        return true;
    }
}
