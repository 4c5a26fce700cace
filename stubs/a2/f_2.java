package a2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/** Box2D PrismaticJointDef under its short name. */
public class f_2 extends com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef {
    public void a(Body bodyA, Body bodyB, Vector2 anchor, Vector2 axis) {
        initialize(bodyA, bodyB, anchor, axis);
    }
}
