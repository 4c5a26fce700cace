package a2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/** Box2D WeldJointDef under its short name. */
public class j_2 extends com.badlogic.gdx.physics.box2d.joints.WeldJointDef {
    public void a(Body bodyA, Body bodyB, Vector2 anchor) {
        initialize(bodyA, bodyB, anchor);
    }
}
