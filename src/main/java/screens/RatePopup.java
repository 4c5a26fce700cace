/*
 * Builds a star-rating popup: a backdrop, a window, a close button, a title, a row of five stars,
 * and an OK button that stays hidden until a star is clicked. The star listeners share starIcon
 * and selectedStars with the OK listener. The OK listener logs the chosen count and opens the
 * store page for a rating of 4 or 5. Both close and OK call remove() and then
 * callback.clicked(null, 0, 0), so the callback must accept a null event.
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
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.jetbrains.annotations.NotNull;
import com.badlogic.gdx.Gdx;

public class RatePopup extends Group {

    Image[] starIcon = new Image[5];
    /**
     * Holds 1 to 5 once a star is clicked. The starting -1 is never logged, because OK is visible
     * only after a click has set this value.
     */
    int selectedStars = -1;

    public RatePopup(GameState game, ClickListener callback) {
        build(game, callback);
    }

    void build(GameState game, ClickListener callback) {

        Actor fadeBack = new Image(GameState.assets.getTexture("fadeback"));
        fadeBack.setSize(GameState.viewWidth, 853f);
        fadeBack.setColor(1f, 1f, 1f, 0.6f);
        addActor(fadeBack);

        float windowWidth = GameState.viewCenterY * 1.2f;
        TextureRegion settingsWindowFrame = new TextureRegion(game.getTexture("settingswindow"), 2, 2, 437, 308);
        Actor settingsWindow = new Image(settingsWindowFrame);
        // The window is 0.7 times as tall as it is wide. For viewCenterY 400 that gives 480 by
        // 336, and btnSizeClose below becomes 100.
        settingsWindow.setSize(windowWidth, windowWidth * 0.7f);
        settingsWindow.setOrigin(1);
        settingsWindow.setPosition(GameState.viewCenterX, GameState.viewCenterY, 1);

        TextureRegion frameClose = new TextureRegion(game.getTexture("settingswindow"), 276, 339, 91, 97);
        Actor btnClose = new Image(frameClose);
        float btnSizeClose = windowWidth / 4.8f;
        btnClose.setSize(btnSizeClose * 0.9f, btnSizeClose * 0.9f);
        btnClose.setOrigin(1);
        btnClose.setPosition(settingsWindow.getX(16) * 0.995f, settingsWindow.getY(2) * 0.98f, 16);
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                RatePopup.this.remove();
                GameState.setSoundVolumeByName("changescreen", 0.5f);
                // Close passes a null event with zero coordinates and does not log or open
                // anything.
                callback.clicked(null, 0, 0);
            }
        });

        addActor(settingsWindow);
        addActor(btnClose);

        ActorLabel tlRate = new ActorLabel(GameState.arialBlackFont, game.getString("rateStr"));
        tlRate.setColor(new Color(-18));
        tlRate.setScale(0.75f);
        tlRate.setPosition(settingsWindow.getX() + settingsWindow.getWidth() / 2f, settingsWindow.getY(2) - btnSizeClose / 2.8f, 1);

        addActor(tlRate);

        // Created before the star loop because each star's listener captures okButton and okLabel.
        Image okButton = new Image(game.getTexture("panelButton"));
        ActorLabel okLabel = new ActorLabel(GameState.arialBlackFont, "OK");

        float btnSize = btnSizeClose * 0.85f;

        // Star centres step by 1.1 * btnSize, starting 2.2 * btnSize left of centre, so star 2
        // sits at the window centre. For btnSize 85 the offsets are -187, -93.5, 0, 93.5 and 187.
        float initialShiftX = settingsWindow.getX(1) - btnSize * 1.1f * 2f;
        for (int i = 0;i < 5;i++) {
            starIcon[i] = new Image(game.getTexture("starIcon"));
            starIcon[i].setSize(btnSize * 0.9f, btnSize * 0.9f);
            starIcon[i].setOrigin(1);
            starIcon[i].setPosition(initialShiftX + btnSize * 1.1f * i, settingsWindow.getY(1) * 1.05f, 1);
            starIcon[i].setColor(Color.i);
            // Copied into an effectively final local so that each listener keeps its own index,
            // since the loop variable i cannot be captured.
            int starIndex = i;
            starIcon[i].addListener(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    // A later click overwrites the count and recolours the row, so the last star
                    // clicked decides the rating.
                    selectedStars = starIndex + 1;
                    // Clicking the third star (starIndex 2) sets stars 0 to 2 to Color.e, stars 3 to
                    // 4 to Color.i, and selectedStars to 3.
                    for (int j = 0;j < 5;j++) {
                        if (j <= starIndex) {
                            starIcon[j].setColor(Color.e);
                        }
                        else {
                            starIcon[j].setColor(Color.i);
                        }
                    }
                    okButton.setVisible(true);
                    okLabel.setVisible(true);
                }
            });
            addActor(starIcon[i]);
        }

        okButton.setSize(btnSize * 0.9f * 2.5f, btnSize * 0.9f);
        okButton.setPosition(settingsWindow.getX(1), settingsWindow.getY(4) + settingsWindow.getHeight()*0.2f, 1);
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                RatePopup.this.remove();
                GameState.setSoundVolumeByName("changescreen", 0.5f);
                callback.clicked(null, 0, 0);
                // Logged after the callback, with the count in both text arguments, for example
                // sendRate - 4.
                game.logEvent("runnerball", "sendRate - " + selectedStars, "sendRate - " + selectedStars);

                // high ratings are sent on to the store page
                if (selectedStars > 3) {
                    // Only counts 4 and 5 pass the check. Counts 1 to 3 close after logging.
                    Gdx.net.openURI(game.getStoreUrl());
                }
            }
        });
        addActor(okButton);

        okLabel.setScale(0.5f);
        // Centred on okButton; the 1.01 factor nudges the label slightly up.
        okLabel.setPosition(okButton.getX(1), okButton.getY(1) * 1.01f, 1);
        okLabel.setTouchable(Touchable.disabled);
        addActor(okLabel);

        // Paired with the setVisible(true) calls in the star listener, so these change only after a star
        // is clicked.
        okButton.setVisible(false);
        okLabel.setVisible(false);

    }
}
