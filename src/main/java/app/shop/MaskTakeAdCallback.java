/*
 * Runs when the rewarded video started from MaskTakeListener pays out. It reads the screen, index,
 * button and item through the listener it holds, stores that ball as the default skin, then
 * redraws the shop.
 */
package app.shop;

import com.raldavik.mkenin.runner.PlatformBridge;

import m1.Color;

// Unlocks and selects the ball, then rebuilds its section.
class MaskTakeAdCallback extends PlatformBridge.RewardListener {
    final MaskTakeListener outer;
    MaskTakeAdCallback(MaskTakeListener outer) { this.outer = outer; }
    @Override public void onRewarded(String s, int coins) {
        this.outer.screen.game.defaultBallSkin = this.outer.index;
        // Writes -1 over any index a ball try left in overrideBallSkin.
        this.outer.screen.game.overrideBallSkin = -1;
        this.outer.screen.game.resetMaskStars(this.outer.screen.game.defaultBallSkin);
        // Saving comes after all three writes so the stored settings include them.
        this.outer.screen.game.saveAllSettings();
        this.outer.button.setColor(Color.e);

        this.outer.screen.moveBallMarker(this.outer.item, this.outer.button);
        this.outer.screen.notifyChanged();

        // Indexes above 13 count as gold: index 14 rebuilds goldItem, index 13 rebuilds skinsItem.
        if(this.outer.index > 13) {
            this.outer.screen.rebuildGoldSection(this.outer.screen.goldItem);
            this.outer.screen.game.logEvent("runnerball2", "take_Mask_Gold", "take_Mask_Gold");
        }
        else {
            this.outer.screen.rebuildSkinSection(this.outer.screen.skinsItem);
            this.outer.screen.game.logEvent("runnerball2", "take_Mask", "take_Mask");
        }
    }
}
