package e2;

// Stands for libGDX scene2d ClickListener under its short name.
public class b_2 extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
}
