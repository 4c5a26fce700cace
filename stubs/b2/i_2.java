package b2;

import com.badlogic.gdx.scenes.scene2d.Touchable;

// Stands for libGDX's scene2d Touchable (an enum) under its short name: its constants.
public class i_2 {
    public static final Touchable enabled = Touchable.enabled;
    public static final Touchable disabled = Touchable.disabled;
    public static final Touchable childrenOnly = Touchable.childrenOnly;
}
