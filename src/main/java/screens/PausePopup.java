package screens;

import b2.Actor;
import b2.Group;
import b2.InputEvent;
import b2.Touchable;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import e2.ClickListener;
import m1.Color;
import m1.Texture;
import n1.BitmapFont;
import n1.TextureRegion;

import org.jetbrains.annotations.NotNull;

/**
 * Pause overlay with close, sound, music, resume and restart buttons. A skip-word button is added
 * only when showExtras is true.
 */
public class PausePopup extends Group {

    private final GameState game;
    private final PauseActions actions;
    private final boolean showExtras;

    public PausePopup(GameState game, PauseActions actions, boolean showExtras) {
        this.actions = actions;
        this.showExtras = showExtras;
        this.game = game;
        build();
    }

    private void build() {

        Texture textureBack = GameState.assets.getTexture("fadeback");
        Actor fadeBack = new Image(textureBack);
        fadeBack.l0(GameState.viewWidth, 853f);

        v0(fadeBack);


        Texture texturePause = game.getTexture("pausePlay");
        Texture textureStuff = game.getTexture("settingswindow");

        // The window is sized from the view height: width is viewCenterY * 1.2, height is 0.9 of
        // that, and every button is a fraction of the width. For example, viewCenterY 400 gives
        // 480 wide, 432 high and btnWidth ≈ 106.7.
        float windowWidth = GameState.viewCenterY * 1.2f;
        TextureRegion frameBack = new TextureRegion(texturePause, 0, 130, 512, 470);
        Actor background = new Image(frameBack);
        background.l0(windowWidth, windowWidth * 0.9f);
        background.e0(1);
        background.h0(GameState.viewCenterX, GameState.viewCenterY, 1);

        TextureRegion frameClose = new TextureRegion(textureStuff, 276, 339, 91, 97);
        Actor btnClose = new Image(frameClose);
        float btnWidth = windowWidth / 4.5f;
        btnClose.l0(btnWidth * 0.9f, btnWidth * 0.9f);
        btnClose.e0(1);
        btnClose.h0(background.J(16) * 0.995f, background.L(2) * 0.98f, 16);
        btnClose.j(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // This is the only handler in the popup that calls saveAllSettings, so sound and
                // music toggles made here are saved when leaving to the menu. Resume and restart
                // do not call it.
                game.saveAllSettings();
                T();
                actions.openMenu();
            }
        });

        v0(background);
        v0(btnClose);


        TextureRegion frameSound = new TextureRegion(textureStuff, 168, 337, 102, 105);
        Actor btnSound = new Image(frameSound);

        TextureRegion frameCross = new TextureRegion(textureStuff, 4, 403, 44, 45);
        Image btnCross = new Image(frameCross);

        btnSound.l0(btnWidth, btnWidth);
        btnSound.e0(1);
        btnSound.h0(background.I() + background.H() / 2.9f,
                background.L(2) - background.w()*0.2f, 2);
        btnSound.j(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // soundOn is a static on GameState, while musicOn below is a field of the game
                // instance.
                GameState.soundOn = !GameState.soundOn;
                // Keeps the cross in step with the flag after each toggle.
                btnCross.o0(!GameState.soundOn);
            }
        });
        btnCross.l0(btnWidth / 1.7f, btnWidth / 1.7f);
        btnCross.e0(1);
        btnCross.h0(btnSound.I() + btnSound.H() - btnWidth / 4, btnSound.K() + btnWidth / 4, 1);
        btnCross.n0(Touchable.disabled);
        // The initial state is read from the current flag, so the cross matches when the popup is
        // reopened.
        btnCross.o0(!GameState.soundOn);
        v0(btnSound);
        v0(btnCross);


        TextureRegion frameMusic = new TextureRegion(textureStuff,65, 338, 102, 104);
        Actor btnMusic = new Image(frameMusic);

        // Same atlas region as the sound cross.
        TextureRegion frameMCross = new TextureRegion(textureStuff, 4, 403, 44, 45);
        Image btnMCross = new Image(frameMCross);

        btnMusic.l0(btnWidth, btnWidth);
        btnMusic.e0(1);
        // Uses the same 1/2.9 factor as the sound button, measured back from I() + H() instead of
        // forward from I(), so the two buttons sit symmetrically.
        btnMusic.h0(background.I() + background.H() - background.H() / 2.9f,
                background.L(2) - background.w()*0.2f, 2);
        btnMusic.j(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                game.musicOn = !game.musicOn;
                btnMCross.o0(!game.musicOn);
            }
        });
        btnMCross.l0(btnWidth / 1.7f, btnWidth / 1.7f);
        btnMCross.e0(1);
        btnMCross.h0(btnMusic.I() + btnMusic.H() - btnWidth / 4, btnMusic.K() + btnWidth / 4, 1);
        btnMCross.n0(Touchable.disabled);
        btnMCross.o0(!game.musicOn);
        v0(btnMusic);
        v0(btnMCross);


        BitmapFont font = GameState.arialBlackFont;
        ActorLabel tlPause = new ActorLabel(font, game.getString("pauseStr"));
        tlPause.a0(new Color(-18));

        tlPause.j0(0.7f);
        tlPause.h0(background.I() + background.H() / 2f, background.L(2) - btnWidth / 2.8f, 1);

        v0(tlPause);

        TextureRegion frameResume = new TextureRegion(texturePause, 384, 1, 128, 127);
        Actor btnResume = new Image(frameResume);
        btnResume.l0(btnWidth, btnWidth);
        btnResume.h0(background.I() + background.H() * 0.05f, background.L(4) + background.w()*0.4f, 8);
        btnResume.j(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                T();
                actions.resume();
            }
        });

        v0(btnResume);

        TextureRegion frameRestart = new TextureRegion(texturePause, 256, 1, 128, 127);
        Actor btnRestart = new Image(frameRestart);
        btnRestart.l0(btnWidth, btnWidth);
        btnRestart.h0(background.J(16) - background.H() * 0.05f, background.L(4) + background.w()*0.4f, 16);
        btnRestart.j(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                T();
                actions.restart();
            }
        });
        v0(btnRestart);

        // Runs on every build, whether or not showExtras is set.
        game.hidePendingAd();

        // Without showExtras nothing below is built, and skipWord can never be triggered from this
        // popup.
        if (showExtras) {
            TextureRegion frameSkip = new TextureRegion(texturePause, 0, 603, 283, 112);
            Actor btnSkip = new Image(frameSkip);
            btnSkip.l0(btnWidth * 2.5f, btnWidth);
            btnSkip.h0(background.J(1), background.L(4) + background.w()*0.15f, 1);
            btnSkip.j(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    T();
                    actions.skipWord();
                }
            });
            v0(btnSkip);


            // The icon and labels are sized from btnSkip, so they scale with btnWidth.
            float iconSize = btnSkip.w() * 0.5f;
            TextureRegion frameVideo = new TextureRegion(texturePause, 286, 602, 100, 84);
            Actor videoIcon = new Image(frameVideo);
            videoIcon.l0(iconSize * 1.2f, iconSize);
            videoIcon.h0(btnSkip.J(8) + btnSkip.H() * 0.08f, btnSkip.L(1) + btnSkip.w() * 0.05f, 8);
            videoIcon.n0(Touchable.disabled);
            v0(videoIcon);

            ActorLabel tlSkip = new ActorLabel(GameState.arialBlackFont, game.getString("skipWordStr"));
            tlSkip.j0(0.45f);
            tlSkip.h0(videoIcon.J(16) + videoIcon.H() * 0.1f, btnSkip.L(2) - btnSkip.w() * 0.27f, 8);
            tlSkip.n0(Touchable.disabled);
            v0(tlSkip);

            ActorLabel tlLevel = new ActorLabel(GameState.arialBlackFont, game.getString("levelStr"));
            tlLevel.j0(0.45f);
            tlLevel.h0(videoIcon.J(16) + videoIcon.H() * 0.1f, btnSkip.L(4) + btnSkip.w() * 0.42f, 8);
            tlLevel.n0(Touchable.disabled);
            v0(tlLevel);
        }
    }

    /**
     * Callbacks for the pause buttons. Each does nothing by default.
     */
    public static class PauseActions {
        public PauseActions() {
        }

        public void resume() {
            //override
        }

        public void restart() {
            //override
        }

        public void openMenu() {
            //override
        }

        public void skipWord() {
            //override
        }
    }
}
