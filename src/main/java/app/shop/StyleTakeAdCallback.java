/*
 * Runs when the video offered by StyleTakeListener pays out, which happens only when the player
 * lacked gold. It sets overrideStyle instead of claiming the style, then redraws the item's marker
 * and preview.
 */
package app.shop;

import com.raldavik.mkenin.runner.PlatformBridge;

// Marks the style as tried after the video and refreshes the preview.
class StyleTakeAdCallback extends PlatformBridge.RewardListener {
    final StyleTakeListener outer;
    StyleTakeAdCallback(StyleTakeListener outer) { this.outer = outer; }
    @Override public void onRewarded(String s, int coins) {
        this.outer.screen.game.overrideStyle = this.outer.index;
        // The null check lets this run even when the item has no action group.
        if(this.outer.item.actionGroup != null)
            this.outer.item.actionGroup.remove();
        this.outer.screen.selectStyle(this.outer.item, this.outer.button, this.outer.index, true);

        int ID = this.outer.screen.game.getBallSkinId();

        this.outer.screen.moveStyleMarker(this.outer.item, this.outer.button);
        this.outer.screen.showBall(this.outer.item, this.outer.item.selectedCell, ID, this.outer.index);
        this.outer.screen.game.logEvent("runnerball2", "try_style", "try_style");
        // Also logs a per-style event, such as try_style_3 for index 3.
        this.outer.screen.game.logEvent("runnerball2", "try_style_" + this.outer.index, "try_style_" + this.outer.index);
    }
}
