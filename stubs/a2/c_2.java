package a2;

/** Box2D GearJointDef under its short name. */
public class c_2 extends com.badlogic.gdx.physics.box2d.joints.GearJointDef {
}
