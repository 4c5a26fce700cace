package n1;

/** Stands for libGDX's SpriteBatch under its short name. */
public class g_2 extends com.badlogic.gdx.graphics.g2d.SpriteBatch implements graphics.GraphicsContext {
}
