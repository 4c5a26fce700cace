package c2;

// Stands for libGDX scene2d Actions under its short name.
public class a_2 extends com.badlogic.gdx.scenes.scene2d.actions.Actions {
}
