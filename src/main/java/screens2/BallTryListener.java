/*
 * Click handler for the try button that LevelScreen.showTryPanel builds. It follows the same flow
 * as the take button, but the reward goes to BallTryRewardListener, which grants an unsaved trial.
 * Without a ready platform it only shows the no-video message.
 */
package screens2;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BallTryListener extends ClickListener {
    final LevelScreen screen;
    final int index;

    BallTryListener(LevelScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override public void clicked(InputEvent event, float x, float y) {
        if (screen.runner.isPlatformReady()) {
            screen.ballTryGroup.remove();
            screen.runner.showRewardAdWithCallback(new BallTryRewardListener(this));
        } else {
            screen.runner.showMessage(screen.runner.getString("noVideoStr"));
        }
    }
}
