package e1;

/** libGDX's Application under a short package. */
public interface Application extends com.badlogic.gdx.Application {
}
