/*
 * Builds the in-game pause popup: a backdrop, a window centred on the view, a close button, sound
 * and music toggles that each have a cross overlay, a title, resume and restart buttons, and, when
 * showExtras is set, a skip button with a video icon and two labels. All layout happens once in
 * build(), which the constructor calls. Every size comes from windowWidth and btnWidth, so the
 * popup scales with GameState.viewCenterY. The toggles flip GameState.soundOn and game.musicOn and
 * leave the popup open. Close, resume, restart and skip each call remove() and then the matching
 * PauseActions method, and only close calls game.saveAllSettings first.
 */
package screens;

import b2.Actor;
import b2.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import m1.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.jetbrains.annotations.NotNull;

public class PausePopup extends Group {

    /**
     * These fields are final and set before build() runs, because build()'s listeners and the
     * showExtras branch read them.
     */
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
        // No colour is set on this backdrop, so it keeps the actor's default tint.
        fadeBack.setSize(GameState.viewWidth, 853f);

        addActor(fadeBack);


        Texture texturePause = game.getTexture("pausePlay");
        Texture textureStuff = game.getTexture("settingswindow");

        // For example, if viewCenterY is 400, then windowWidth is 480, the background is 480 by
        // 432, and btnWidth below is 480 / 4.5, about 106.67.
        float windowWidth = GameState.viewCenterY * 1.2f;
        TextureRegion frameBack = new TextureRegion(texturePause, 0, 130, 512, 470);
        Actor background = new Image(frameBack);
        background.setSize(windowWidth, windowWidth * 0.9f);
        background.setOrigin(1);
        background.setPosition(GameState.viewCenterX, GameState.viewCenterY, 1);

        TextureRegion frameClose = new TextureRegion(textureStuff, 276, 339, 91, 97);
        Actor btnClose = new Image(frameClose);
        float btnWidth = windowWidth / 4.5f;
        btnClose.setSize(btnWidth * 0.9f, btnWidth * 0.9f);
        btnClose.setOrigin(1);
        // The button's right edge sits near the background's right edge and it is centred
        // vertically on the top edge. The 0.995 and 0.98 factors scale those coordinates to pull
        // it slightly in and down.
        btnClose.setPosition(background.getX(16) * 0.995f, background.getY(2) * 0.98f, 16);
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // saveAllSettings runs before remove() and openMenu(), and no other button in this
                // popup calls it.
                game.saveAllSettings();
                remove();
                actions.openMenu();
            }
        });

        // Added in this order so the close button draws over the window's corner.
        addActor(background);
        addActor(btnClose);


        TextureRegion frameSound = new TextureRegion(textureStuff, 168, 337, 102, 105);
        Actor btnSound = new Image(frameSound);

        TextureRegion frameCross = new TextureRegion(textureStuff, 4, 403, 44, 45);
        Image btnCross = new Image(frameCross);

        btnSound.setSize(btnWidth, btnWidth);
        btnSound.setOrigin(1);
        // Align 2 anchors the button's top centre at 1/2.9 of the background width from its left
        // edge (about 34.5%) and 20% of the background height below its top edge.
        btnSound.setPosition(background.getX() + background.getWidth() / 2.9f,
                background.getY(2) - background.getHeight()*0.2f, 2);
        btnSound.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // soundOn is a static GameState field, while musicOn below is read from the game
                // instance. In both toggles the cross is shown exactly when the setting is off.
                GameState.soundOn = !GameState.soundOn;
                btnCross.setVisible(!GameState.soundOn);
            }
        });
        btnCross.setSize(btnWidth / 1.7f, btnWidth / 1.7f);
        btnCross.setOrigin(1);
        // The cross is centred btnWidth / 4 in from the button's right edge and btnWidth / 4 above
        // its bottom edge, about 26.67 for btnWidth 106.67. Touch is disabled so clicks pass to
        // btnSound.
        btnCross.setPosition(btnSound.getX() + btnSound.getWidth() - btnWidth / 4, btnSound.getY() + btnWidth / 4, 1);
        btnCross.setTouchable(Touchable.disabled);
        // Starts from the current flag, so the popup opens showing the setting as it is.
        btnCross.setVisible(!GameState.soundOn);
        addActor(btnSound);
        addActor(btnCross);


        TextureRegion frameMusic = new TextureRegion(textureStuff,65, 338, 102, 104);
        Actor btnMusic = new Image(frameMusic);

        TextureRegion frameMCross = new TextureRegion(textureStuff, 4, 403, 44, 45);
        Image btnMCross = new Image(frameMCross);

        btnMusic.setSize(btnWidth, btnWidth);
        btnMusic.setOrigin(1);
        // Uses the same 1/2.9 factor as the sound button, measured back from getX() + getWidth() instead of
        // forward from getX(), so the two buttons sit symmetrically.
        btnMusic.setPosition(background.getX() + background.getWidth() - background.getWidth() / 2.9f,
                background.getY(2) - background.getHeight()*0.2f, 2);
        btnMusic.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                game.musicOn = !game.musicOn;
                btnMCross.setVisible(!game.musicOn);
            }
        });
        btnMCross.setSize(btnWidth / 1.7f, btnWidth / 1.7f);
        btnMCross.setOrigin(1);
        // Same placement rule as btnCross, measured from btnMusic.
        btnMCross.setPosition(btnMusic.getX() + btnMusic.getWidth() - btnWidth / 4, btnMusic.getY() + btnWidth / 4, 1);
        btnMCross.setTouchable(Touchable.disabled);
        btnMCross.setVisible(!game.musicOn);
        addActor(btnMusic);
        addActor(btnMCross);


        BitmapFont font = GameState.arialBlackFont;
        ActorLabel tlPause = new ActorLabel(font, game.getString("pauseStr"));
        tlPause.setColor(new Color(-18));

        tlPause.setScale(0.7f);
        // Centred horizontally, btnWidth / 2.8 below the background's top edge, about 38.1 for
        // btnWidth 106.67.
        tlPause.setPosition(background.getX() + background.getWidth() / 2f, background.getY(2) - btnWidth / 2.8f, 1);

        addActor(tlPause);

        TextureRegion frameResume = new TextureRegion(texturePause, 384, 1, 128, 127);
        Actor btnResume = new Image(frameResume);
        btnResume.setSize(btnWidth, btnWidth);
        btnResume.setPosition(background.getX() + background.getWidth() * 0.05f, background.getY(4) + background.getHeight()*0.4f, 8);
        btnResume.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                remove();
                actions.resume();
            }
        });

        addActor(btnResume);

        TextureRegion frameRestart = new TextureRegion(texturePause, 256, 1, 128, 127);
        Actor btnRestart = new Image(frameRestart);
        btnRestart.setSize(btnWidth, btnWidth);
        btnRestart.setPosition(background.getX(16) - background.getWidth() * 0.05f, background.getY(4) + background.getHeight()*0.4f, 16);
        btnRestart.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                remove();
                actions.restart();
            }
        });
        addActor(btnRestart);

        // Runs on every build, whether or not showExtras is set.
        game.hidePendingAd();

        // Only this branch creates a control that calls skipWord().
        if (showExtras) {
            TextureRegion frameSkip = new TextureRegion(texturePause, 0, 603, 283, 112);
            Actor btnSkip = new Image(frameSkip);
            // The skip button is 2.5 times btnWidth wide and btnWidth tall. Its centre is 15% of
            // the background height above the bottom edge, which is below resume and restart.
            btnSkip.setSize(btnWidth * 2.5f, btnWidth);
            btnSkip.setPosition(background.getX(1), background.getY(4) + background.getHeight()*0.15f, 1);
            btnSkip.addListener(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    remove();
                    actions.skipWord();
                }
            });
            addActor(btnSkip);


            // The icon and labels are sized from btnSkip, so they scale with btnWidth.
            float iconSize = btnSkip.getHeight() * 0.5f;
            TextureRegion frameVideo = new TextureRegion(texturePause, 286, 602, 100, 84);
            Actor videoIcon = new Image(frameVideo);
            videoIcon.setSize(iconSize * 1.2f, iconSize);
            // The icon is left-aligned 8% of btnSkip's width inside its left edge, a little above
            // the button's vertical centre.
            videoIcon.setPosition(btnSkip.getX(8) + btnSkip.getWidth() * 0.08f, btnSkip.getY(1) + btnSkip.getHeight() * 0.05f, 8);
            videoIcon.setTouchable(Touchable.disabled);
            addActor(videoIcon);

            ActorLabel tlSkip = new ActorLabel(GameState.arialBlackFont, game.getString("skipWordStr"));
            tlSkip.setScale(0.45f);
            // tlSkip and tlLevel share a left edge just right of the icon. tlSkip sits 27% of the
            // button height below its top and tlLevel 42% above its bottom, giving two stacked
            // lines.
            tlSkip.setPosition(videoIcon.getX(16) + videoIcon.getWidth() * 0.1f, btnSkip.getY(2) - btnSkip.getHeight() * 0.27f, 8);
            tlSkip.setTouchable(Touchable.disabled);
            addActor(tlSkip);

            ActorLabel tlLevel = new ActorLabel(GameState.arialBlackFont, game.getString("levelStr"));
            tlLevel.setScale(0.45f);
            tlLevel.setPosition(videoIcon.getX(16) + videoIcon.getWidth() * 0.1f, btnSkip.getY(4) + btnSkip.getHeight() * 0.42f, 8);
            tlLevel.setTouchable(Touchable.disabled);
            addActor(tlLevel);
        }
    }

    /**
     * Callback holder whose methods are all empty, so callers override only what they need. Each
     * method is called after remove(): openMenu from close, resume, restart, and skipWord from
     * skip when showExtras is set.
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
