/*
 * Runs after a watched ad. It sets the ball as the unsaved override skin, unlocks it for this
 * screen instance and flags LevelScreen to redraw the ball on its next update.
 */
package screens2;

import com.raldavik.mkenin.runner.PlatformBridge;

class BallTryRewardListener extends PlatformBridge.RewardListener {
    final BallTryListener outer;

    BallTryRewardListener(BallTryListener outer) {
        this.outer = outer;
    }

    @Override public void onRewarded(String type, int amount) {
        outer.screen.runner.overrideBallSkin = outer.index;
        outer.screen.unlockedBalls.add(outer.index);
        outer.screen.restartPending = true;
    }
}
