package app.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import d2.Image;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.jetbrains.annotations.NotNull;

// Unlocks a ball after a rewarded video.

class MaskTakeListener extends ClickListener {
    final ShopPanel screen;
    final int index;
    final Image button;
    final ShopItem item;

    MaskTakeListener(ShopPanel screen, int index, Image button, ShopItem item) {
        this.screen = screen;
        this.index = index;
        this.button = button;
        this.item = item;
    }

    @Override
    public void clicked(@NotNull InputEvent event, float x, float y) {
        // remove() is called on the action group once the video starts. showBall built that group with
        // this button. Without video it is left as is.
        if (screen.game.isPlatformReady()) {
            screen.game.showRewardAdWithCallback(new MaskTakeAdCallback(this));
            item.actionGroup.remove();
        }
        else screen.game.showMessage(screen.game.getString("noVideoStr"));
    }
}
