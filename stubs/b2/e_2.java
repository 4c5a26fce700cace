package b2;

// Stands for libGDX scene2d Group under its short name.
public class e_2 extends com.badlogic.gdx.scenes.scene2d.Group {
}
