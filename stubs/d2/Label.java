package d2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * Stands for libGDX's scene2d.ui Label: one line of text at its position,
 * tinted by its style colour and own colour, drawn here because the code needs it to be of the b2
 * Actor type.
 */
public class Label extends b2.Actor {
    private final BitmapFontCache cache;
    private final Color fontColor;

    public Label(CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        cache = style.font.newFontCache();
        fontColor = style.fontColor == null ? Color.WHITE : style.fontColor;
        GlyphLayout layout = cache.setText(text, 0, 0);
        setSize(layout.width, layout.height);
    }

    /**
     * Unlike libGDX's Label, no style background is drawn, and the text, laid out once in the
     * constructor, is never wrapped or realigned.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = new Color(fontColor).mul(getColor());
        color.a *= parentAlpha;
        cache.tint(color);
        cache.setPosition(getX(), getY() + getHeight());
        cache.draw(batch);
    }
}
