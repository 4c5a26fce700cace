package app.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import d2.Image;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.jetbrains.annotations.NotNull;

// Lets the player try a ball after a rewarded video.

class MaskTryListener extends ClickListener {
    final ShopPanel screen;
    final int index;
    final ShopItem item;
    final Image button;

    MaskTryListener(ShopPanel screen, int index, ShopItem item, Image button) {
        this.screen = screen;
        this.index = index;
        this.item = item;
        this.button = button;
    }

    @Override
    public void clicked(@NotNull InputEvent event, float x, float y) {
        // remove() is called on the action group once the video starts. Without video it is left as is.
        if(screen.game.isPlatformReady()) {
            screen.game.showRewardAdWithCallback(new MaskTryAdCallback(this));
            item.actionGroup.remove();
        }
        else screen.game.showMessage(screen.game.getString("noVideoStr"));
    }
}
