package sprites;

/** libGDX's SpriteBatch under an invented name. */
public class Batch2 extends com.badlogic.gdx.graphics.g2d.SpriteBatch implements n1.a_2 {
}
