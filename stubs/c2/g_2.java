package c2;

import com.badlogic.gdx.scenes.scene2d.Action;

// Stands for libGDX's scene2d SequenceAction under its short name.
public class g_2 extends com.badlogic.gdx.scenes.scene2d.actions.SequenceAction {
}
