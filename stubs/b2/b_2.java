package b2;

// Stands for libGDX scene2d Actor under its short name.
public class b_2 extends com.badlogic.gdx.scenes.scene2d.Actor {
}
