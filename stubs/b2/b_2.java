package b2;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Stands for libGDX's scene2d Actor under its short name. It extends Group (with no children and
 * no transform it acts and draws as a plain Actor) so that the Group, Image and Label stand-ins
 * can be of this type, as the code expects.
 */
public class b_2 extends Group {
    public b_2() {
        setTransform(false);
    }
}
