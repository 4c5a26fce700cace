package z1;

/** Box2D FixtureDef under its short name. */
public class c_2 extends com.badlogic.gdx.physics.box2d.FixtureDef {
}
