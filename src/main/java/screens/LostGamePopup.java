/*
 * Builds a game-over popup from actors: a translucent backdrop, a centred window, a close button,
 * a title, the skin's ball and a rescue button with a video icon and label. The constructor runs
 * buildLayout once, and buildLayout creates the window before addBall and buildButtons measure
 * from it. Close calls remove(), unloads the ballTake texture and calls onFinish; rescue calls
 * remove() and then actions.rescue(). Both hooks do nothing until a caller overrides them.
 */
package screens;

import app.ball.BallItem;
import b2.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import org.jetbrains.annotations.NotNull;

public class LostGamePopup extends Group {

    GameState game;
    RescueActions actions;
    Image window;
    float windowHeight, windowWidth;

    /**
     * Hook class with an empty body; callers subclass it and override rescue(), which runs after
     * remove() when the rescue button is clicked.
     */
    public static class RescueActions {
        public void rescue() {
            //override
        }
    }

    public LostGamePopup(GameState game, int skinId, RescueActions actions) {
        this.game = game;
        this.actions = actions;
        buildLayout(skinId);
    }

    private void buildLayout(int skinId) {

        Image fadeBack = new Image(GameState.assets.getTexture("fadeback"));
        fadeBack.setSize(GameState.viewWidth, 853f);
        fadeBack.setColor(1f, 1f, 1f, 0.4f);
        addActor(fadeBack);

        windowHeight = 568.6667f;
        // 568.6667 * 1.07 is about 608.47, which keeps roughly the shape of the 508 by 474 window
        // region.
        windowWidth = windowHeight * 1.07f;
        window = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 0, 0, 508, 474));
        window.setSize(windowWidth, windowHeight);

        window.setPosition(GameState.viewCenterX, GameState.viewCenterY + windowHeight * 0.05f, 1);
        addActor(window);

        Image btnClose = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 586, 371, 91, 97));
        // Each side is about 608.47 / 7 = 86.92. Align 16 puts the button's right edge near the
        // window's right edge and centres it vertically on the top edge, and the 0.996 and 0.995
        // factors nudge it inward.
        float closeSize = windowWidth / 7f;
        btnClose.setSize(closeSize, closeSize);
        btnClose.setOrigin(1);
        btnClose.setPosition(window.getX(16) * 0.996f, window.getY(2) * 0.995f, 16);
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                remove();
                // Frees the texture that addBall loaded under the alias ballTake.
                GameState.assets.unloadTexture("ballTake");
                GameState.setSoundVolumeByName("changescreen",0.5f);
                LostGamePopup.this.onFinish();
            }
        });
        addActor(btnClose);

        ActorLabel tlLostGame = new ActorLabel(GameState.arialBlackFont, game.getString("lostGameStr"));
        tlLostGame.setScale(0.75f);
        tlLostGame.setPosition(window.getX(1), window.getY(2) - windowHeight * 0.065f, 1);
        addActor(tlLostGame);

        // skinId is used only for the ball image. buildButtons reads window through the getters,
        // so it must run after window is assigned.
        addBall(skinId);
        buildButtons();

    }

    private void buildButtons() {

        //buttons
        float buttonHeight = getWindowHeight() / 7f;
        Image btnRescue = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 511, 305, 205, 61));
        btnRescue.setSize(3.36f * buttonHeight, buttonHeight);
        // Centred horizontally, with its centre 12% of the window height above the window's bottom
        // edge.
        btnRescue.setPosition(getWindowX(1), getWindowY(4) + getWindowHeight() * 0.12f, 1);
        btnRescue.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                remove();
                actions.rescue();
            }
        });

        addActor(btnRescue);

        float iconSize = buttonHeight * 0.6f;
        Image videoIcon = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 514, 371, 64, 54));
        // The 1.2 factor roughly keeps the 64 by 54 icon shape. The icon and label have touch
        // disabled, so clicks over them reach btnRescue.
        videoIcon.setSize(1.2f * iconSize, iconSize);
        videoIcon.setPosition(btnRescue.getX(8) + btnRescue.getWidth() * 0.05f, btnRescue.getY(1) + btnRescue.getHeight() * 0.04f, 8);
        videoIcon.setTouchable(Touchable.disabled);
        addActor(videoIcon);

        ActorLabel tlRescue = new ActorLabel(GameState.arialBlackFont, game.getString("rescueWordStr"));
        tlRescue.setScale(0.55f);
        tlRescue.setPosition(videoIcon.getX(16) + 10, btnRescue.getY(1) + btnRescue.getHeight() * 0.05f, 8);
        tlRescue.setTouchable(Touchable.disabled);
        addActor(tlRescue);

    }

    void addBall(int skinId) {
        String path = "balls/ball_" + skinId + ".png";
        // Next, game.getTexture reads the texture back under the alias ballTake, and the close
        // button unloads it.
        GameState.assets.load(path, "ballTake");
        // Sized from the window rather than from an icon frame: half of window.getHeight().
        float ballSize = window.getHeight() * 0.5f;
        BallItem ball = new BallItem(game, new Vector2(window.getX(1), window.getY(1)),
                ballSize, game.getTexture("ballTake"), skinId, 0, true, null);
        ball.startFade();
        addActor(ball);
    }

    public float getWindowHeight() {
        return windowHeight;
    }

    public float getWindowX(int align) {
        return window.getX(align);
    }

    public float getWindowY(int align) {
        return window.getY(align);
    }

    /**
     * Called last by the close button and empty here, so subclasses override it to act after the
     * popup closes.
     */
    public void onFinish() {
        //override
    }
}
