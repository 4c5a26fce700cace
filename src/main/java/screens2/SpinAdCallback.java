/*
 * Applies a collected spin prize once the rewarded ad pays out, reading the amount, skinId and
 * window group from its SpinVideoListener. Amounts 1 to 99 add twice the amount in lives, 100 or
 * more add twice the amount in gold, and 0 unlocks the skin through resetMaskStars and
 * saveAllSettings. Every path then removes the window and clears spinning, so the wheel can spin
 * again.
 */
package screens2;

import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;

class SpinAdCallback extends PlatformBridge.RewardListener {
    final SpinVideoListener listener;

    SpinAdCallback(SpinVideoListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onRewarded(String ad, int amount) {
        int collect = listener.amount;
        if (collect > 0) {
            if (collect < 100) {
                // Example: 3 lives won on the wheel add 6 more here, after the 3 addReward already
                // credited.
                listener.screen.runner.lives = listener.screen.runner.lives + collect * 2;
                listener.screen.runner.saveLives();
                listener.screen.livesLabel.setText("" + listener.screen.runner.lives);
                listener.screen.runner.logEvent("runnerball2", "double_live_spin", "double_live_spin");
            } else {
                listener.screen.runner.gold = listener.screen.runner.gold + collect * 2;
                listener.screen.runner.saveGold();
                listener.screen.goldLabel.setText("" + listener.screen.runner.gold);
                listener.screen.runner.logEvent("runnerball2", "double_gold_spin", "double_gold_spin");
            }
        } else {
            GameState.setSoundVolumeByName("checkpoint", 0.5f);
            listener.screen.runner.resetMaskStars(listener.skinId);
            listener.screen.runner.saveAllSettings();
            listener.screen.runner.logEvent("runnerball2", "take_skin_spin", "take_skin_spin");
        }
        listener.screen.useFreeSpin = false;
        listener.group.remove();
        GameState.setSoundVolumeByName("changescreen", 0.5f);
        listener.screen.spinning = false;
    }
}
