package a2;

/** Box2D DistanceJointDef under its short name. */
public class a_2 extends com.badlogic.gdx.physics.box2d.joints.DistanceJointDef {
}
