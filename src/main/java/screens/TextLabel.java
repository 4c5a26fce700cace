/*
 * Draws a cached bitmap-font string with its own position, rotation and scale. These are applied
 * through a transform matrix that is placed on the batch only while drawing. layout() stores the
 * requested anchor and align bits, shifts the anchor along the rotated axes using the first
 * layout's measurements, and rebuilds the transform. setText reapplies the stored color and
 * layout, so new text keeps its placement. setRotation rebuilds the matrix at once, but setScale
 * only stores the factor until the next layout or updateTransform.
 */
package screens;

import app.level.entity.Obstacle;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;

public class TextLabel extends Obstacle {

    private Matrix4 transform = new Matrix4();
    /**
     * Set to identity in the constructor and put back on the batch after each draw.
     */
    Matrix4 tempTransform = new Matrix4();

    float positionX, positionY;
    float rotation = 0;
    m1.b_2 color = new m1.b_2(1, 1, 1, 1);
    float scale = 1;
    int align;
    BitmapFont font;
    float textX, textY;
    String text;
    private BitmapFontCache label;

    public TextLabel(BitmapFont font, String text) {
        this.font = font;
        label = new BitmapFontCache(font);
        label.setText(text, 0, 0);
        tempTransform.idt();
        this.text = text;

    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        updateTransform();
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setText(String text) {
        label.setText(text, 0, 0);
        setColor(color);
        // The stored anchor and align are reused with the new text's measurements.
        layout(textX, textY, align);
        this.text = text;

    }

    public void updateTransform() {
        transform.idt();
       transform.translate(positionX, positionY, 0);
        transform.rotate(0, 0, 1, getRotation());
       // Translation comes first, so the rotation and scale act about the anchor point, not the
       // world origin.
       transform.scale(scale, scale, 1);
    }

    /**
     * An empty text has no entry in label.getLayouts() and gives 0.
     */
    public float getGlyphWidth() {
        if (label.getLayouts().size == 0) return 0;
        return label.getLayouts().get(0).height;
    }

    /**
     * Gives the width of the first run of the first layout, or 0 when there is no layout or no
     * run.
     */
    public float getGlyphOffset() {
        if (label.getLayouts().size == 0 || label.getLayouts().get(0).runs.size == 0) return 0;
        return label.getLayouts().get(0).runs.get(0).width;
    }




    public void draw(Batch batch) {
        drawAlpha(batch, 1);
    }

    public void drawAlpha(Batch batch, float alpha) {
        batch.setTransformMatrix(transform);
        // Alpha above 1 is clamped to 1.
        label.draw(batch, alpha > 1 ? 1 : alpha);
        batch.setTransformMatrix(tempTransform);
    }


    float glyphWidth;
    float glyphOffset;

    float getRotation() {
        return rotation;
    }

    public float getTextX() {
        return textX;
    }

    public float getTextY() {
        return textY;
    }

    public float getScale() {
        return scale;
    }

    public void setColorRgba(float r, float g, float b, float a) {
        color.set(r, g, b, a);
        label.setColors(r, g, b, a);
        label.setColor(r, g, b, a);
    }

    public void setColor(m1.Color color) {
        this.color.set(color);
        label.setColors(color);
        label.setColor(color);
    }

    /**
     * Align 8 matches neither horizontal bit, so x is unchanged; since neither bit 2 nor bit 4 is
     * set, y still rises by half the height times scale.
     */
    public void setTextPosition(float x, float y) {
        layout(x, y, 8);
    }

    public void layout(float textX, float textY, int align) {
        this.textX = textX;
        this.textY = textY;
        this.align = align;
        glyphWidth = getGlyphWidth();
        glyphOffset = getGlyphOffset();

        // Bit 0x10 shifts the anchor back by the full run width times scale along the rotated x
        // axis, and bit 1 by half of it. With width 100, scale 0.5 and rotation 0, 0x10 moves x by
        // -50 and 1 by -25.
        if ((align & 0x10) != 0) {
            Vector2 direction = new Vector2(-scale, 0);
            direction.rotateDeg(getRotation());
            textX += direction.x * glyphOffset;
            textY += direction.y * glyphOffset;
        } else if ((align & 1) != 0) {
            Vector2 direction = new Vector2(-scale * 0.5f, 0);
            direction.rotateDeg(getRotation());
            textX += direction.x * glyphOffset;
            textY += direction.y * glyphOffset;
        }
        // Bit 4 raises the anchor by the full height times scale along the rotated y axis. Without
        // bit 2 it rises by half of that, and bit 2 alone leaves it where it is.
        if ((align & 4) != 0) {
            Vector2 direction = new Vector2(0, scale);
            direction.rotateDeg(getRotation());
            textX += direction.x * glyphWidth;
            textY += direction.y * glyphWidth;
        } else if ((align & 2) == 0) {
            Vector2 direction = new Vector2(0, scale * 0.5f);
            direction.rotateDeg(getRotation());
            textX += direction.x * glyphWidth;
            textY += direction.y * glyphWidth;
        }
        positionX = textX;
        positionY = textY;
        updateTransform();
    }
}
