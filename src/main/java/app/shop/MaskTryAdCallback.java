/*
 * Handles the reward for a ball try from MaskTryListener. Only overrideBallSkin changes,
 * defaultBallSkin and saved settings stay as they are, and the event name follows the ball's tier.
 */
package app.shop;

import com.raldavik.mkenin.runner.PlatformBridge;

// Marks the ball as tried and logs the event by its tier.
class MaskTryAdCallback extends PlatformBridge.RewardListener {
    final MaskTryListener outer;
    MaskTryAdCallback(MaskTryListener outer) { this.outer = outer; }
    @Override public void onRewarded(String s, int coins) {
        this.outer.screen.game.overrideBallSkin = this.outer.index;
        this.outer.screen.moveBallMarker(this.outer.item, this.outer.button);
        // With blockOneSize 10 and blockTwoSize 5, thresh is 15, so index 15 or more logs premium,
        // 10 to 14 gold, and below 10 plain.
        int thresh = this.outer.screen.game.blockOneSize + this.outer.screen.game.blockTwoSize;
        if(this.outer.screen.game.overrideBallSkin >= thresh)
            this.outer.screen.game.logEvent("runnerball2", "try_Mask_Premium", "try_Mask_Premium");
        else if(this.outer.screen.game.overrideBallSkin >= this.outer.screen.game.blockOneSize)
            this.outer.screen.game.logEvent("runnerball2", "try_Mask_Gold", "try_Mask_Gold");
        else this.outer.screen.game.logEvent("runnerball2", "try_Mask", "try_Mask");
    }
}
