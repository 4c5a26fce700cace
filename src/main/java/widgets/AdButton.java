/*
 * Adds one picture and the caller's listener to itself when built; every later size change
 * re-places the picture, so the button may be sized after construction.
 */
package widgets;

import com.badlogic.gdx.utils.Align;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The gift button of the hub: the gift picture at its own size, centred in the button's bounds
 * and scaled with it; a tap runs the listener.
 */
public class AdButton extends b2.Group {
    private final d2.Image gift;

    public AdButton(GameState game, ClickListener listener) {
        gift = new d2.Image(game.getTexture("gift"));
        addActor(gift);
        addListener(listener);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // A centred origin makes scaling pivot on the middle.
        setOrigin(Align.center);
        gift.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }
}
