package screens;

import app.ball.BallItem;
import b2.Group;
import b2.InputEvent;
import b2.Touchable;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import e2.ClickListener;
import n1.TextureRegion;
import u1.Vector2;

import org.jetbrains.annotations.NotNull;

/**
 * Lost-game popup with one rescue button. It uses the same atlas and layout scheme as
 * NewSkinPopup, with a smaller window.
 */
public class LostGamePopup extends Group {

    GameState game;
    RescueActions actions;
    Image window;
    float windowHeight, windowWidth;

    /**
     * Callback for the rescue button. It does nothing by default.
     */
    public static class RescueActions {
        public void rescue() {
            //override
        }
    }

    public LostGamePopup(GameState game, int skinid, RescueActions actions) {
        this.game = game;
        this.actions = actions;
        buildLayout(skinid);
    }

    private void buildLayout(int skinid) {

        Image fadeBack = new Image(GameState.assets.getTexture("fadeback"));
        fadeBack.l0(GameState.viewWidth, 853f);
        fadeBack.Z(1f, 1f, 1f, 0.4f);
        v0(fadeBack);

        windowHeight = 568.6667f;
        // 568.67 * 1.07 ≈ 608.5, the same 1.07 ratio as the 508x474 region.
        windowWidth = windowHeight * 1.07f;
        window = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 0, 0, 508, 474));
        window.l0(windowWidth, windowHeight);

        window.h0(GameState.viewCenterX, GameState.viewCenterY + windowHeight * 0.05f, 1);
        v0(window);

        Image btnClose = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 586, 371, 91, 97));
        float closeSize = windowWidth / 7f;
        btnClose.l0(closeSize, closeSize);
        btnClose.e0(1);
        btnClose.h0(window.J(16) * 0.996f, window.L(2) * 0.995f, 16);
        btnClose.j(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                T();
                // Pairs with the load in addBall, so both must use "ballTake".
                GameState.assets.unloadTexture("ballTake");
                GameState.setSoundVolumeByName("changescreen",0.5f);
                LostGamePopup.this.onFinish();
            }
        });
        v0(btnClose);

        ActorLabel tlNewSkin = new ActorLabel(GameState.arialBlackFont, game.getString("lostGameStr"));
        tlNewSkin.j0(0.75f);
        tlNewSkin.h0(window.J(1), window.L(2) - windowHeight * 0.065f, 1);
        v0(tlNewSkin);

        // skinid is used only for the ball image. buildButtons reads window through the getters,
        // so it must run after window is assigned.
        addBall(skinid);
        buildButtons();

    }

    private void buildButtons() {

        //buttons
        float buttonHeight = getWindowHeight() / 7f;
        // Same region as the keep button in NewSkinPopup.
        Image btnClaim = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 511, 305, 205, 61));
        btnClaim.l0(3.36f * buttonHeight, buttonHeight);
        btnClaim.h0(getWindowX(1), getWindowY(4) + getWindowHeight() * 0.12f, 1);
        btnClaim.j(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                T();
                actions.rescue();
            }
        });

        v0(btnClaim);

        float starSize = buttonHeight * 0.6f;
        Image starIcon1 = new Image(new TextureRegion(game.getTexture("newSkinWindow"), 514, 371, 64, 54));
        starIcon1.l0(1.2f * starSize, starSize);
        starIcon1.h0(btnClaim.J(8) + btnClaim.H() * 0.05f, btnClaim.L(1) + btnClaim.w() * 0.04f, 8);
        starIcon1.n0(Touchable.disabled);
        // Unlike in NewSkinPopup, this icon is not gated by getSkinVideoForStars.
        v0(starIcon1);

        ActorLabel tlExtraLife = new ActorLabel(GameState.arialBlackFont, game.getString("rescueWordStr"));
        tlExtraLife.j0(0.55f);
        tlExtraLife.h0(starIcon1.J(16) + 10, btnClaim.L(1) + btnClaim.w() * 0.05f, 8);
        tlExtraLife.n0(Touchable.disabled);
        v0(tlExtraLife);

    }

    void addBall(int finalBall) {
        String path = "balls/ball_" + finalBall + ".png";
        GameState.assets.load(path, "ballTake");
        // Sized from the window rather than from an icon frame: half of window.w().
        float sz = window.w() * 0.5f;
        BallItem ball = new BallItem(game, new Vector2(window.J(1), window.L(1)),
                sz, game.getTexture("ballTake"), finalBall, 0, true, null);
        ball.startFade();
        v0(ball);
    }

    public float getWindowHeight() {
        return windowHeight;
    }

    public float getWindowX(int align) {
        return window.J(align);
    }

    public float getWindowY(int align) {
        return window.L(align);
    }

    /**
     * Runs after the close button. The default does nothing.
     */
    public void onFinish() {
        //override
    }
}
