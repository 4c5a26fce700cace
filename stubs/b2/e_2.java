package b2;

import com.badlogic.gdx.utils.Array;

// Stands for libGDX's scene2d Group under its short name.
public class e_2 extends actors.Actor {
    public e_2() {
        setTransform(true);
    }

    /** getChild (the code's actors are all of the b_2 type) */
    public b_2 F0(int index) { return (b_2) getChild(index); }

    /** getChildren, as b_2: a copy, so the code can iterate it while it changes the children */
    public Array<b_2> G0() {
        Array<b_2> children = new Array<>(getChildren().size);
        for (com.badlogic.gdx.scenes.scene2d.Actor child : getChildren()) children.add((b_2) child);
        return children;
    }

}
