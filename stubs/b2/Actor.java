package b2;

/**
 * Stands for libGDX's scene2d Actor. It extends Group (with no children and no transform it acts
 * and draws as a plain Actor) so that the Group, Image and Label stand-ins can be of this type, as
 * the code expects.
 */
public class Actor extends com.badlogic.gdx.scenes.scene2d.Group {
    public Actor() {
        setTransform(false);
    }
}
