package b2;

// Stands for libGDX's scene2d InputEvent under its short name.
public class f_2 extends com.badlogic.gdx.scenes.scene2d.InputEvent {
}
