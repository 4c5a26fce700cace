package u1;

/** Stands for libGDX's Vector2 under its short name (members and the b/c fields: u1.Vector2). */
public class m_2 extends Vector2 {
    public m_2() { super(); }

    public m_2(float x, float y) { super(x, y); }

    public m_2(com.badlogic.gdx.math.Vector2 v) { super(v); }

    @Override public m_2 nor() { return (m_2) super.nor(); }
    @Override public m_2 rotateDeg(float degrees) { return (m_2) super.rotateDeg(degrees); }
    @Override public m_2 rotateRad(float radians) { return (m_2) super.rotateRad(radians); }
    @Override public m_2 scl(float scalar) { return (m_2) super.scl(scalar); }
    @Override public m_2 set(float x, float y) { return (m_2) super.set(x, y); }
}
