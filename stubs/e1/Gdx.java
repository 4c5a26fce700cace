package e1;

/** libGDX's Gdx under a short package: its static fields are the real ones. */
public class Gdx extends com.badlogic.gdx.Gdx {
}
