/*
 * Handles the reward window's collect button: it asks for a rewarded ad and hands the result to
 * SpinAdCallback, or shows noVideoStr when no ad is loaded.
 */
package screens2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.jetbrains.annotations.NotNull;

class SpinVideoListener extends ClickListener {
    final LuckySpinScreen screen;
    final int amount;
    final int skinId;
    final Group group;

    SpinVideoListener(LuckySpinScreen screen, int amount, int skinId, Group group) {
        super();
        this.screen = screen;
        this.amount = amount;
        this.skinId = skinId;
        this.group = group;
    }

    @Override
    public void clicked(@NotNull InputEvent event, float x, float y) {
        screen.runner.hidePendingAd();
        if (screen.adLoaded) {
            // Clearing adLoaded first sends further clicks to the message until onReady reports a
            // new ad.
            screen.adLoaded = false;
            screen.runner.showRewardAdWithCallback(new SpinAdCallback(this));
        } else {
            screen.runner.showMessage(screen.runner.getString("noVideoStr"));
        }
    }
}
