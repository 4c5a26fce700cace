/*
 * Builds an overlay of a translucent backdrop, a picture scaled to fit, and an 80×80 close button
 * placed against the picture's edges. One shared close listener removes the group and plays a
 * sound. The picture carries openListener and then close, so a tap runs both, while the button
 * carries only close.
 */
package screens;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.Texture;

/**
 * Full-screen picture of another game. A tap on the picture runs the open listener (which opens
 * the link) and closes the window; the close button only closes it.
 */
public class PromoWindow extends b2.Group {
    public PromoWindow(GameState game, String imageName, EventListener openListener) {
        ClickListener close = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                remove();
                GameState.setSoundVolumeByName("changescreen", 0.5f);
            }
        };
        d2.Image fade = new d2.Image(GameState.assets.getTexture("fadeback"));
        fade.setSize(GameState.viewWidth, 853);
        fade.setColor(1, 1, 1, 0.6f);
        addActor(fade);

        Texture tex = GameState.assets.getTexture(imageName);
        // Fits the picture within 90% of the view width and 85% of the 853 height, keeping its
        // aspect ratio.
        float scale = Math.min(GameState.viewWidth * 0.9f / tex.getWidth(), 853 * 0.85f / tex.getHeight());
        d2.Image promo = new d2.Image(tex);
        promo.setSize(tex.getWidth() * scale, tex.getHeight() * scale);
        promo.setPosition(GameState.viewCenterX, GameState.viewCenterY, 1);
        // Added before close, so openListener handles the tap before the window is removed.
        promo.addListener(openListener);
        promo.addListener(close);
        addActor(promo);

        d2.Image closeButton = new d2.Image(GameState.assets.getTexture("promoclose"));
        // Fixed at 80×80 whatever scale the picture gets.
        closeButton.setSize(80, 80);
        closeButton.setPosition(promo.getX(16), promo.getY(2), 1);
        closeButton.addListener(close);
        addActor(closeButton);
    }
}
