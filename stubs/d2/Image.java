package d2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

/**
 * Stands for libGDX's scene2d.ui Image. It is drawn here as Image draws
 * with its default scaling (stretched over its bounds), because the code needs it to be of the
 * b2 Actor type.
 */
public class Image extends b2.Actor {
    private Drawable drawable;

    public Image() {
        this((Drawable) null);
    }

    public Image(TextureRegion region) {
        this(new TextureRegionDrawable(region));
    }

    public Image(Texture texture) {
        this(new TextureRegionDrawable(new TextureRegion(texture)));
    }

    public Image(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) setSize(drawable.getMinWidth(), drawable.getMinHeight());
    }

    public Drawable getDrawable() { return drawable; }

    public void setDrawable(Drawable drawable) { this.drawable = drawable; }

    /** The image fills its bounds, so the align changes nothing */
    public void setAlign(int alignment) { }

    /**
     * libGDX's Image validates first and draws within the bounds its last layout worked out from
     * scaling and align; this stub has no layout step and stretches over the current position and
     * size each frame.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (drawable == null) return;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float scaleX = getScaleX(), scaleY = getScaleY(), rotation = getRotation();
        if (drawable instanceof TransformDrawable && (scaleX != 1 || scaleY != 1 || rotation != 0)) {
            ((TransformDrawable) drawable).draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    scaleX, scaleY, rotation);
        } else {
            drawable.draw(batch, getX(), getY(), getWidth() * scaleX, getHeight() * scaleY);
        }
    }
}
