/*
 * Handles a tap on a style button. With enough gold it pays, saves gold, claims and selects the
 * style, then redraws the section and the preview. Otherwise it passes control to
 * StyleTakeAdCallback through a rewarded video.
 */
package app.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import d2.Image;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.jetbrains.annotations.NotNull;

// Buys a style for gold, or offers a rewarded video to try it.

class StyleTakeListener extends ClickListener {
    final ShopPanel screen;
    final int index;
    final ShopItem item;
    final Image button;

    StyleTakeListener(ShopPanel screen, int index, ShopItem item, Image button) {
        this.screen = screen;
        this.index = index;
        this.item = item;
        this.button = button;
    }

    @Override
    public void clicked(@NotNull InputEvent event, float x, float y) {
        // Equal cost and gold still buys: gold 100 with cost 100 leaves 0, while gold 99 goes to
        // the video branch.
        if(screen.game.styleGoldCosts[index] <= screen.game.gold)
        {
            screen.game.gold -= screen.game.styleGoldCosts[index];
            // Gold is saved right after the subtraction so the stored total matches the spend.
            screen.game.saveGold();
            screen.game.claimStyleGold(index);
            screen.selectStyle(item, button, index, true);
            screen.rebuildStyleSection(screen.styleItem);
            screen.notifyChanged();
            int ID = screen.game.getBallSkinId();
            // The purchase passes 0 as the last argument, where the video callbacks pass the style
            // index.
            screen.showBall(item, item.selectedCell, ID, 0);
            screen.game.logEvent("runnerball2", "take_style", "take_style");
            screen.game.logEvent("runnerball2", "take_style_" + index, "take_style_" + index);
        }
        else {
            // showPendingAd runs before the readiness check, so it is called whether or not a
            // video can play.
            screen.game.showPendingAd();
            if(screen.game.isPlatformReady())
                screen.game.showRewardAdWithCallback(new StyleTakeAdCallback(this));
            else screen.game.showMessage(screen.game.getString("noVideoStr"));
        }
    }
}
