package b2;

import com.badlogic.gdx.utils.Array;

// Stands for libGDX's scene2d Group.
public class Group extends Actor {
    public Group() {
        setTransform(true);
    }

    /** getChild (the code's actors are all of this Actor type) */
    public Actor F0(int index) { return (Actor) getChild(index); }

    /** getChildren, as Actor: a copy, so the code can iterate it while it changes the children */
    public Array<Actor> G0() {
        Array<Actor> children = new Array<>(getChildren().size);
        for (com.badlogic.gdx.scenes.scene2d.Actor child : getChildren()) children.add((Actor) child);
        return children;
    }
}
