package graphics;

import com.badlogic.gdx.graphics.g2d.Batch;

/** libGDX's Batch under an invented name. */
public interface GraphicsContext extends Batch {
}
