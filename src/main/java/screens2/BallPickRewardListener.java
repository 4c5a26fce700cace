/*
 * Runs after a watched ad. It makes the clicked ball index the saved default skin, clears the
 * override with -1, calls resetMaskStars for that ball and saves. It then asks LevelScreen to
 * redraw the ball on its next update.
 */
package screens2;

import com.raldavik.mkenin.runner.PlatformBridge;

class BallPickRewardListener extends PlatformBridge.RewardListener {
    final BallPickListener outer;

    BallPickRewardListener(BallPickListener outer) {
        this.outer = outer;
    }

    @Override public void onRewarded(String type, int amount) {
        outer.screen.runner.resetMaskStars(outer.index);
        outer.screen.runner.defaultBallSkin = outer.index;
        outer.screen.runner.overrideBallSkin = -1;
        outer.screen.runner.saveAllSettings();
        outer.screen.restartPending = true;
    }
}
