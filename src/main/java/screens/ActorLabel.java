/*
 * Draws a BitmapFontCache text through its own transform matrix. The anchor given to
 * setPosition(x, y, align) is kept in posX, posY and align, and the layout is rebuilt from them
 * whenever scale, text or position changes. The three-argument setPosition shifts the anchor by
 * text metrics turned by the actor's rotation and scaled by its scale, then calls the two-argument
 * form, which rebuilds transform through updateTransform. draw puts that transform, and the
 * optional shader with its fade uniforms, on the batch for the cached text, then sets the identity
 * tempTransform back.
 */
package screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;

/**
 * Label whose setPosition(x, y, align) shifts the anchor by text metrics and keeps the unshifted position and align for
 * later relayout.
 */
public class ActorLabel extends b2.Actor {
    /**
     * Rebuilt on every position change. The text is cached at local (0, 0), so this matrix alone
     * places, turns and scales it on screen.
     */
    private Matrix4 transform = new Matrix4();
    Matrix4 tempTransform = new Matrix4();

    m1.b_2 color = new m1.b_2(1, 1, 1, 1);
    ShaderProgram shader;
    /**
     * Sent to the shader as fade uniforms in draw. They have no effect while shader is null.
     */
    float upFade, downFade, lenFade;
    int align;
    float posX, posY;
    private BitmapFontCache label;
    /**
     * Both are refreshed only in setPosition(x, y, align), so getY(int) sees the metrics from the
     * last layout.
     */
    float textWidth;
    float textHeight;
    public ActorLabel(BitmapFont font, String text) {
        label = new BitmapFontCache(font);
        label.setText(text, 0, 0);
        tempTransform.idt();
    }

    /**
     * Built from getY() and textWidth. It first removes this label's own align offset, then adds
     * textWidth for bit 2, nothing for bit 4, and textWidth/2 otherwise.
     */
    @Override
    public float getY(int alignment) {
        float alignedY = getY();
        if((align & 4) != 0 ) alignedY = alignedY - textWidth/2;
        if((align & 2) != 0 ) alignedY = alignedY - textWidth/4;
        if((alignment & 2) !=0) alignedY += textWidth;
        else if((alignment & 4) == 0) alignedY += textWidth/2;
        // Example with textWidth 40, a stored align with bit 4 set, and alignment bit 2: getY() -
        // 20 + 40 = getY() + 20.
        return alignedY;
    }


    @Override
    public void moveBy(float x, float y) {
        // Moves relative to the stored unshifted position and reruns setPosition(x, y, align), so the align offsets are
        // recomputed.
        setPosition(posX + x, posY + y, align);
    }

    @Override
    public void scaleBy(float x, float y) {
        super.scaleBy(x, y);
        // The align offsets are multiplied by getScaleX() and getScaleY(), so the layout is redone
        // from the stored anchor after the scale changes.
        setPosition(posX, posY, align);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // Kept so setText can reapply it. setColors recolours glyphs already cached, and setColor
        // sets the colour for text added later.
        color.set(r, g, b, a);
        label.setColors(r, g, b, a);
        label.setColor(r, g, b, a);
    }

    @Override
    public void setColor(Color color) {
        this.color.set(color);
        label.setColors(color);
        label.setColor(color);
    }


    @Override
    public void setPosition(float x, float y) {
        // Every position change, including the one from setPosition(x, y, align), rebuilds transform.
        super.setPosition(x, y);
        updateTransform();
    }


    @Override
    public void setPosition(float textX, float textY, int align) {
        // Stored before any offset is added, so moveBy, setScale, scaleBy and setText redo the
        // layout from the unshifted anchor and offsets never pile up.
        posX = textX;
        posY = textY;
        this.align = align;

        textWidth = getTextWidth();
        textHeight = getTextHeight();

        // Bit 0x10 moves the anchor by textHeight along (-scaleX, 0) rotated by getRotation(), and
        // bit 1 by half of that. At rotation 0, scale 1 and textHeight 12, bit 1 moves textX by
        // -6.
        if ((align & 0x10) != 0) {
            Vector2 direction = new Vector2(-getScaleX(), 0);
            direction.rotateDeg(getRotation());
            textX += direction.x * textHeight;
            textY += direction.y * textHeight;
        } else if ((align & 1) != 0) {
            Vector2 direction = new Vector2(-getScaleX() * 0.5f, 0);
            direction.rotateDeg(getRotation());
            textX += direction.x * textHeight;
            textY += direction.y * textHeight;
        }
        // Example for the last case, with bits 4 and 2 both clear: at rotation 0, scaleY 0.5 and
        // textWidth 40, textY grows by 10.
        if ((align & 4) != 0) {
            Vector2 direction = new Vector2(0, getScaleY());
            direction.rotateDeg(getRotation());
            textX += direction.x * textWidth;
            textY += direction.y * textWidth;
        } else if ((align & 2) == 0) {
            Vector2 directionBottom = new Vector2(0, getScaleY() * 0.5f);
            directionBottom.rotateDeg(getRotation());
            textX += directionBottom.x * textWidth;
            textY += directionBottom.y * textWidth;
        }
        // Goes through the two-argument override, so updateTransform runs with the shifted
        // position.
        setPosition(textX, textY);

        // Bounds reach textWidth either side of textY. With textWidth 40 and textHeight 12, they
        // are 12 wide and 80 high.
        setBounds(textX, textY - textWidth, textHeight, textWidth * 2);
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        // The offsets depend on getScaleX() and getScaleY(), so a scale change needs a new layout.
        setPosition(posX, posY, align);
    }

    @Override
    public void draw(Batch batch, float alphaModulation) {
        // Nothing is drawn when the label is outside the visible height.
        if (shader != null) {
            // -50 and 903 leave a 50-unit margin around 853, the height SettingsDialog gives its
            // backdrop.
            if (posY < -50 || posY > 903) return;
            // Replaces the batch's transform for this label only. The cache was laid out at the
            // origin, so the text would otherwise draw at (0, 0).
            batch.setTransformMatrix(transform);
            batch.setShader(shader);



            shader.setUniformMatrix("u_wrldTrans", transform);
            shader.setUniformf("u_upFade", upFade);
            shader.setUniformf("u_dwnFade", downFade);
            shader.setUniformf("u_lenFade", lenFade);
            label.draw(batch, alphaModulation);
            // batch.setShader(null) and batch.setTransformMatrix(tempTransform) mirror the calls made before drawing.
            batch.setShader(null);
            batch.setTransformMatrix(tempTransform);

        }
        else{
            // The same visible-height check as the shader branch. It tests the stored anchor posY,
            // not the shifted position.
            if (posY < -50 || posY > 903) return;
            batch.setTransformMatrix(transform);
            label.draw(batch, alphaModulation);

            // Restores the identity tempTransform, not whatever matrix the batch held before this
            // draw.
            batch.setTransformMatrix(tempTransform);
        }

    }

    void updateTransform() {
        transform.idt();
        // The steps are translate to position plus origin, rotate, scale, then translate back by
        // the origin, so rotation and scale pivot on the origin. For example, at (100, 50) with
        // origin (10, 5), the first translation goes to (110, 55).
        transform.translate(getX() + getOriginX(), getY() + getOriginY(), 0);
        transform.rotate(0, 0, 1, getRotation());
        transform.scale(getScaleX(), getScaleY(), 1);
        // Undoes the (getOriginX(), getOriginY()) part of the first translation after rotation and scale.
        transform.translate(-getOriginX(), -getOriginY(), 0);
    }

    public float getTextWidth() {
        // Returns 0 for an empty cache. Otherwise it returns the first layout's height, which
        // setPosition uses as textWidth.
        if (label.getLayouts().size == 0) return 0;
        return label.getLayouts().get(0).height;
    }

    public float getTextHeight() {
        // Returns 0 when there is no layout or no glyph run. Otherwise it returns the width of the
        // first run of the first layout.
        if (label.getLayouts().size == 0 || label.getLayouts().get(0).runs.size == 0) return 0;
        return label.getLayouts().get(0).runs.get(0).width;
    }


    /** Places the text at (x, y) by the given align, as setPosition(x, y, align) does. */
    public void setAlignedPosition(float x, float y, int alignment) {
        setPosition(x, y, alignment);
    }

    public void setTint(com.badlogic.gdx.graphics.Color tint) {
        setColor(tint.r, tint.g, tint.b, tint.a);
    }

    public void setText(String text) {
        label.setText(text, 0, 0);
        // A new text changes the width and height, so color and layout are reapplied at the stored
        // position.
        setColor(color);
        // Before any setPosition call, posX, posY and align are all 0. Align 0 sets neither bit 4
        // nor bit 2, so the half-textWidth offset along the rotated y axis applies.
        setPosition(posX, posY, align);

    }


}
