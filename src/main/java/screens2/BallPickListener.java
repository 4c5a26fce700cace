/*
 * Click handler for the take button that LevelScreen.showTakePanel builds. When the platform is
 * ready, it removes the take panel and plays a rewarded ad, and BallPickRewardListener then saves
 * the ball. Otherwise it shows the no-video message.
 */
package screens2;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BallPickListener extends ClickListener {
    final LevelScreen screen;
    final int index;

    BallPickListener(LevelScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override public void clicked(InputEvent event, float x, float y) {
        if (screen.runner.isPlatformReady()) {
            screen.ballPickGroup.remove();
            screen.runner.showRewardAdWithCallback(new BallPickRewardListener(this));
        } else {
            screen.runner.showMessage(screen.runner.getString("noVideoStr"));
        }
    }
}
