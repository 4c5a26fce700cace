/*
 * Builds a settings window over a translucent backdrop, with sound and music toggles, a language
 * flag flanked by left and right arrows, a title label and a close button. buildUi lays out every
 * widget from one dialogSize derived from the view height. The toggles flip the static soundOn or
 * the game's musicOn, then start or stop the menu music, which plays only when both flags are on.
 * Each language change goes through applyLanguage, which updates the game, the title and the flag,
 * then calls the close callback. The close button saves the settings and hides the dialog.
 */
package screens;

import com.raldavik.mkenin.runner.GameState;
import org.jetbrains.annotations.NotNull;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class SettingsDialog extends b2.Group {
    private final GameState game;
    /**
     * Called at the end of every language change.
     */
    private final CloseCallback closeCallback;
    private ActorLabel settingsLabel;
    private d2.Image languageImage;
    private TextureRegion[] regions;

    public static class CloseCallback {
        // Callers are expected to override this.
        public void onClose() {
            // throw null raises a NullPointerException, so any call reaching this default body
            // fails.
            throw null;
        }
    }

    public SettingsDialog(GameState game, CloseCallback closeCallback) {
        this.game = game;
        this.closeCallback = closeCallback;
        buildUi();
    }

    /**
     * language must be a valid index into regions, or the flag lookup throws. The game language is
     * set first, so getString returns the title in the new language.
     */
    private void applyLanguage(int language) {
        game.setLanguage(language);
        settingsLabel.setText(game.getString("settingsStr"));
        languageImage.setDrawable(new TextureRegionDrawable(regions[language]));
        GameState.setSoundVolumeByName("changeScreenSound", 0.5f);
        closeCallback.onClose();
    }

    private void buildUi() {
        // Flag images, indexed by language id.
        regions = new TextureRegion[]{
                new TextureRegion(game.getTexture("settingswindow"), 448,52,64,51),
                new TextureRegion(game.getTexture("settingswindow"), 448,0,64,51),
                new TextureRegion(game.getTexture("settingswindow"), 448,104,64,51),
                new TextureRegion(game.getTexture("settingswindow"), 448,156,63,50),
                new TextureRegion(game.getTexture("settingswindow"), 448,208,63,50),
                new TextureRegion(game.getTexture("settingswindow"), 448,261,63,50),
                new TextureRegion(game.getTexture("settingswindow"), 448,313,64,50),
        };

        {

            // The backdrop spans the full view width and 853 units of height, at 0.2 alpha so the
            // screen behind stays visible.
            d2.Image bg = new d2.Image(GameState.assets.getTexture("fadeback"));
            bg.setSize(GameState.viewWidth, 853);
            bg.setColor(1, 1, 1, 0.2f);
            addActor(bg);
            // Sizes follow dialogSize / 4.8. With viewCenterY 400, dialogSize is 480, the wall is
            // 480 by 336, the sound and music buttons are 100, and the close button is 90.
            float dialogSize = GameState.viewCenterY*1.2f;
            d2.Image settingsWall = new d2.Image(
                    new TextureRegion(game.getTexture("settingswindow"), 2,2,437,308));
            settingsWall.setSize(dialogSize, dialogSize*0.7f);
            settingsWall.setOrigin(1);
            settingsWall.setPosition(GameState.viewCenterX, GameState.viewCenterY, 1);

            d2.Image closeButton = new d2.Image(
                    new TextureRegion(game.getTexture("settingswindow"), 276,339,91,97));
            closeButton.setSize(dialogSize/4.8f*0.9f, dialogSize/4.8f*0.9f);
            closeButton.setOrigin(1);
            // Multiplying the wall's edge coordinates by 0.995 and 0.98 moves the button inward by
            // an amount that scales with the wall's position, not by a fixed inset.
            closeButton.setPosition(settingsWall.getX(16)*0.995f,
                    settingsWall.getY(2)*0.98f, 16);
            // Saves settings, applies the music state, logs the current language id in both event
            // fields, then calls setVisible(false) on the dialog.
            closeButton.addListener(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {

                    game.saveAllSettings();
                    if (GameState.soundOn && game.musicOn) {
                        game.startMusic();
                        game.resumeMenuMusic();
                    } else {
                        game.stopMenuMusic();
                    }

                    game.logEvent("runnerball", "setlanguage"+game.getLanguageId(), "setlanguage"+game.getLanguageId());
                    SettingsDialog.this.setVisible(false);
                    GameState.setSoundVolumeByName( "changescreen",0.5f);
                }
            });

            addActor(settingsWall);
            addActor(closeButton);

            d2.Image soundButton = new d2.Image(
                    new TextureRegion(game.getTexture("settingswindow"), 168,337,102,105));
            d2.Image soundButtonImage = new d2.Image(
                    new TextureRegion(game.getTexture("settingswindow"), 4,403,44,45));
            soundButton.setSize(dialogSize/4.8f, dialogSize/4.8f);
            soundButton.setOrigin(1);
            // With dialogSize 480, the button sits 480 / 2.9, about 166, in from the wall's left
            // edge and 100 * 1.9 = 190 above its bottom.
            soundButton.setPosition(settingsWall.getX()+settingsWall.getWidth()/2.9f, settingsWall.getY()+dialogSize/4.8f*1.9f, 1);
            soundButton.addListener(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    // soundOn is static, so the toggle is shared beyond this dialog; the visible flag
                    // on soundButtonImage tracks its inverse.
                    GameState.soundOn = !GameState.soundOn;
                    soundButtonImage.setVisible(!GameState.soundOn);
                    if (GameState.soundOn && game.musicOn) {
                        game.startMusic();
                        game.resumeMenuMusic();
                    } else {
                        game.stopMenuMusic();
                    }

                }
            });
            // With unit 100 the overlay is 100 / 1.7, about 59, across, placed 25 in from the
            // button's right edge and 25 up from its bottom.
            soundButtonImage.setSize((dialogSize/4.8f)/1.7f, (dialogSize/4.8f)/1.7f);
            soundButtonImage.setOrigin(1);
            soundButtonImage.setPosition(soundButton.getX()+soundButton.getWidth()-(dialogSize/4.8f)/4.0f,
                    soundButton.getY()+(dialogSize/4.8f)/4.0f, 1);
            soundButtonImage.setTouchable(Touchable.disabled);
            // The initial visibility follows the current flag, so the overlay shows only while
            // sound is off.
            soundButtonImage.setVisible(!GameState.soundOn);

            addActor(soundButton);
            addActor(soundButtonImage);

            d2.Image musicButton = new d2.Image(
                    new TextureRegion(game.getTexture("settingswindow"), 65,338,102,104));
            d2.Image musicButtonImage = new d2.Image(
                    new TextureRegion(game.getTexture("settingswindow"), 4,403,44,45));
            musicButton.setSize(dialogSize/4.8f, dialogSize/4.8f);
            musicButton.setOrigin(1);
            // Mirrors the sound button: about 166 in from the wall's right edge, at the same
            // height.
            musicButton.setPosition(settingsWall.getX()+settingsWall.getWidth()-settingsWall.getWidth()/2.9f, settingsWall.getY()+dialogSize/4.8f*1.9f, 1);
            musicButton.addListener(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    // musicOn belongs to this game instance, unlike the static soundOn.
                    game.musicOn = !game.musicOn;
                    musicButtonImage.setVisible(!game.musicOn);
                    if (GameState.soundOn && game.musicOn) {
                        game.startMusic();
                        game.resumeMenuMusic();
                    } else {
                        game.stopMenuMusic();
                    }
                }
            });
            musicButtonImage.setSize((dialogSize/4.8f)/1.7f, (dialogSize/4.8f)/1.7f);
            musicButtonImage.setOrigin(1);
            musicButtonImage.setPosition(musicButton.getX()+musicButton.getWidth()-(dialogSize/4.8f)/4.0f,
                    musicButton.getY()+(dialogSize/4.8f)/4.0f, 1);
            musicButtonImage.setTouchable(Touchable.disabled);
            musicButtonImage.setVisible(!game.musicOn);

            addActor(musicButton);
            addActor(musicButtonImage);

            // getLanguageId() must be 0 to 6 here, matching the seven regions, or building the
            // dialog throws.
            TextureRegion region = regions[game.getLanguageId()];

            languageImage = new d2.Image(region);
            languageImage.setSize((dialogSize/4.8f)*1.2f, (dialogSize/4.8f)*0.95f);
            languageImage.setOrigin(1);
            languageImage.setPosition(settingsWall.getX()+
                    settingsWall.getWidth()/2, settingsWall.getY()+dialogSize/4.8f*0.8f, 1);

            addActor(languageImage);

            d2.Image leftImage = new d2.Image(
                    new TextureRegion(game.getTexture("settingswindow"), 1,450,41,47));
            leftImage.setSize(dialogSize/4.8f/2, dialogSize/4.8f/2);
            // The arrows sit level with the flag, each 480 / 3.7, about 130, in from its side of
            // the wall.
            leftImage.setPosition(settingsWall.getX()+settingsWall.getWidth()/3.7f,
                    languageImage.getY(1), 1);

            d2.Image rightImage = new d2.Image(
                    new TextureRegion(game.getTexture("settingswindow"), 43,450,41,47));
            rightImage.setSize(dialogSize/4.8f/2, dialogSize/4.8f/2);
            rightImage.setPosition(settingsWall.getX()+settingsWall.getWidth()-settingsWall.getWidth()/3.7f,
                    languageImage.getY(1), 1);

            // Both arrows are drawn black at 0.7 alpha.
            leftImage.setColor(0, 0, 0, 0.7f);
            rightImage.setColor(0, 0, 0, 0.7f);

            addActor(leftImage);
            addActor(rightImage);

            settingsLabel = new ActorLabel(GameState.arialBlackFont, game.getString("settingsStr"));
            settingsLabel.setColor(new m1.b_2(-18));
            settingsLabel.setScale(0.75f);
            settingsLabel.setPosition(settingsWall.getX()+settingsWall.getWidth()/2f,
                    settingsWall.getY(2)-(dialogSize/4.8f)/2.8f, 1);

            addActor(settingsLabel);
            ClickListener leftListener = new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    // From id 0 the step gives -1, which wraps to 6, the last flag.
                    int arrayIndex = game.getLanguageId() - 1;
                    if(arrayIndex < 0) arrayIndex = regions.length - 1;
                    applyLanguage(arrayIndex);
                }
            };
            ClickListener rightListener = new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    // From id 6 the step gives 7, which equals regions.length and wraps to 0.
                    int arrayIndex = game.getLanguageId() + 1;
                    if(arrayIndex >= regions.length)arrayIndex = 0;
                    applyLanguage(arrayIndex);
                }
            };
            // Tapping the flag itself steps forward, the same as the right arrow.
            languageImage.addListener(rightListener);
            rightImage.addListener(rightListener);
            leftImage.addListener(leftListener);

        }
    }
}
