package graphics;

/** libGDX's OrthographicCamera under an invented name. */
public class Camera extends com.badlogic.gdx.graphics.OrthographicCamera {
}
