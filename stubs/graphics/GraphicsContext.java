package graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** libGDX's Batch under an invented name (the code's batch n1.g_2 is one). */
public interface GraphicsContext extends n1.a_2 {
    /** draw a region with origin, size, scale and rotation */
    default void drawFrame(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                           float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
