package c2;

// Stands for libGDX scene2d SequenceAction under its short name.
public class g_2 extends com.badlogic.gdx.scenes.scene2d.actions.SequenceAction {
}
