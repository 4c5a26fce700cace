/*
 * A button group whose background is a fixed region of the newSkinWindow texture. showMessage
 * replaces the icon and caption, then calls layoutButtons to place them and set the single click
 * handler. With needsVideo, the icon shows, the caption moves right, and a tap asks for a rewarded
 * ad whose reward runs videoListener. Otherwise a tap runs videoListener at once.
 */
package screens;

import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class VideoButton extends b2.Group {
    private final d2.Image buttonImage;
    private d2.Image videoIcon;
    private ActorLabel label;
    private final GameState game;
    /**
     * Set once from the constructor width and applied to each new label on layout.
     */
    private float scale;

    public VideoButton(GameState game, float width, float height) {
        this.game = game;

        buttonImage = new d2.Image(
                new TextureRegion(game.getTexture("newSkinWindow"), 511,305,205,61));
        buttonImage.setSize(width, height);
        setSize(width, height);
        // Scale is relative to a width of 460: a width of 920 gives 2. It is applied to
        // label in layoutButtons.
        scale = width / 460;
        addActor(buttonImage);

    }

    public void showMessage(boolean needsVideo, String messageText, ClickListener videoListener) {
        // The earlier videoIcon and label get remove() before they are replaced.
        if(videoIcon != null)videoIcon.remove();
        if(label != null)label.remove();
        // The icon is half the button's height tall and 1.2 times that wide, so a 100-high button
        // gives a 60×50 icon.
        float imageSize = 0.5f * getHeight();
        videoIcon = new d2.Image(
                new TextureRegion(game.getTexture("newSkinWindow"), 514,371,64,54));


        videoIcon.setSize(imageSize * 1.2f, imageSize);
        // Placed 5% in from the left edge and at 53% of the height.
        videoIcon.setPosition(getWidth() * 0.05f, getHeight() * 0.53f, 8);
        videoIcon.setTouchable(Touchable.disabled);

        addActor(videoIcon);

        label = new ActorLabel(GameState.arialBlackFont, messageText);
        label.setTouchable(Touchable.disabled);
        addActor(label);

        // layoutButtons uses label and videoIcon, so it must run after both exist.
        layoutButtons(needsVideo, videoListener);



    }

    /**
     * Needs showMessage to have run first, otherwise label and videoIcon are null.
     */
    public void layoutButtons(boolean needsVideo, ClickListener videoListener) {


        // Set before setPosition so the label's align offsets use this scale.
        label.setScale(scale);
        if (needsVideo) {

            videoIcon.setVisible(true);

            // Shifted right by 53% of the icon width to clear the icon. With the 60-wide icon
            // above, that is 31.8 units.
            label.setPosition(getX(1)+videoIcon.getWidth() * 0.53f, getY(1)+getHeight()*0.05f,
                    1);
        } else {
            videoIcon.setVisible(false);

            label.setPosition(getX(1), getY(1)+getHeight()*0.05f,
                    1);
        }
        // Drops the handler from an earlier call, so repeated showMessage calls leave exactly one
        // click handler on buttonImage.
        buttonImage.clearListeners();
        buttonImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // When rewarded, videoListener runs only from the ad's onRewarded callback. If the
                // platform is not ready, a message is shown and the listener is never called.
                if(needsVideo) {
                    if (game.isPlatformReady()) {
                        game.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                            @Override
                            public void onRewarded(String rewardType, int amount) {
                                // Reuses the click event captured when the tap happened.
                                videoListener.clicked(event, 0, 0);
                            }
                        });
                    } else {
                        game.showMessage(game.getString("noVideoStr"));
                    }
                }
                else{

                    videoListener.clicked(event, 0, 0);
                }
            }
        });


    }

}
