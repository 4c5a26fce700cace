package u1;

/** Stands for libGDX's Vector2 under its short name (members and the b/c fields: u1.Vector2). */
public class m_2 extends Vector2 {
    public m_2() { super(); }

    public m_2(float x, float y) { super(x, y); }

    public m_2(com.badlogic.gdx.math.Vector2 v) { super(v); }

    @Override public m_2 g() { return (m_2) super.g(); }
    @Override public m_2 h(float degrees) { return (m_2) super.h(degrees); }
    @Override public m_2 i(float degrees) { return (m_2) super.i(degrees); }
    @Override public m_2 j(float radians) { return (m_2) super.j(radians); }
    @Override public m_2 k(float scalar) { return (m_2) super.k(scalar); }
    @Override public m_2 l(float x, float y) { return (m_2) super.l(x, y); }
}
