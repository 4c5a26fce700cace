package n1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

/** Stands for libGDX's Batch under its short name. */
public interface a_2 extends Batch {
    /** setColor */
    default void d(Color tint) { setColor(tint); }

    /** setProjectionMatrix */
    default void E(Matrix4 projection) { setProjectionMatrix(projection); }

    /** setShader */
    default void i(ShaderProgram shader) { setShader(shader); }

    /** draw a region with origin, size, scale and rotation */
    default void r(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                   float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    /** setTransformMatrix */
    default void u(Matrix4 transform) { setTransformMatrix(transform); }

    /** begin */
    default void w() { begin(); }
}
