package screens;

import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;

public class VideoRewardDialog extends b2.e_2 {
    private final d2.b_2 closeImage;
    private d2.b_2 rewardImage;
    private ActorLabel rewardLabel;
    private final GameState game;
    private float scale;

    public VideoRewardDialog(GameState game, float width, float height) {
        this.game = game;

        closeImage = new d2.b_2(
                new n1.i_2(game.getTexture("newSkinWindow"), 511,305,205,61));
        closeImage.l0(width, height);
        l0(width, height);
        // Scale is relative to a width of 460: a width of 920 gives 2. It is applied to
        // rewardLabel in layoutButtons.
        scale = width / 460;
        v0(closeImage);

    }

    public void showMessage(boolean isRewarded, String messageText, e2.b_2 videoListener) {
        // The earlier rewardImage and rewardLabel get T() before they are replaced.
        if(rewardImage != null)rewardImage.T();
        if(rewardLabel != null)rewardLabel.T();
        float imageSize = 0.5f * w();
        rewardImage = new d2.b_2(
                new n1.i_2(game.getTexture("newSkinWindow"), 514,371,64,54));


        rewardImage.l0(imageSize * 1.2f, imageSize);
        rewardImage.h0(H() * 0.05f, w() * 0.53f, 8);
        rewardImage.n0(b2.i_2.disabled);

        v0(rewardImage);

        rewardLabel = new ActorLabel(GameState.arialBlackFont, messageText);
        rewardLabel.n0(b2.i_2.disabled);
        v0(rewardLabel);

        // layoutButtons uses rewardLabel and rewardImage, so it must run after both exist.
        layoutButtons(isRewarded, videoListener);



    }

    /**
     * Needs showMessage to have run first, otherwise rewardLabel and rewardImage are null.
     */
    public void layoutButtons(boolean isRewarded, e2.b_2 videoListener) {


        rewardLabel.j0(scale);
        if (isRewarded) {

            rewardImage.o0(true);

            rewardLabel.h0(J(1)+rewardImage.H() * 0.53f, L(1)+w()*0.05f,
                    1);
        } else {
            rewardImage.o0(false);

            rewardLabel.h0(J(1), L(1)+w()*0.05f,
                    1);
        }
        closeImage.m();
        closeImage.j(new e2.b_2(){
            @Override
            public void l(b2.f_2 event, float x, float y) {
                // When rewarded, videoListener runs only from the ad's onRewarded callback. If the
                // platform is not ready, a message is shown and the listener is never called.
                if(isRewarded) {
                    if (game.isPlatformReady()) {
                        game.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                            @Override
                            public void onRewarded(String rewardType, int amount) {
                                videoListener.l(event, 0, 0);
                            }
                        });
                    } else {
                        game.showMessage(game.getString("noVideoStr"));
                    }
                }
                else{

                    videoListener.l(event, 0, 0);
                }
            }
        });


    }

}
