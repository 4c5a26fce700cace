package u1;

/**
 * libGDX's Vector2 under a short package. The code hands vectors on between its vector types mostly
 * one way, so they are subclasses of one another, from this one down: u1.m_2 (the short name),
 * math.Vector2, geometry.Vector2. The code names x and y b and c: a Java field can't be renamed, so
 * every member here first takes b/c into x/y and then writes x/y back to b/c.
 */
public class Vector2 extends com.badlogic.gdx.math.Vector2 {
    /** x */
    public float b;
    /** y */
    public float c;

    public Vector2() { super(); }

    public Vector2(float x, float y) {
        super(x, y);
        b = x;
        c = y;
    }

    public Vector2(com.badlogic.gdx.math.Vector2 v) { this(xy(v).x, v.y); }

    /** The real x/y of a vector, taken from b/c where it has them */
    static com.badlogic.gdx.math.Vector2 xy(com.badlogic.gdx.math.Vector2 v) {
        if (v instanceof Vector2) ((Vector2) v).in();
        return v;
    }

    private void in() {
        x = b;
        y = c;
    }

    private Vector2 out() {
        b = x;
        c = y;
        return this;
    }

    /** cpy */
    public m_2 c() { in(); return new m_2(x, y); }

    /** crs */
    public float d(com.badlogic.gdx.math.Vector2 v) { in(); return crs(xy(v)); }

    /** dot */
    public float e(com.badlogic.gdx.math.Vector2 v) { in(); return dot(xy(v)); }

    @Override public Vector2 set(float x, float y) { super.set(x, y); return out(); }
    @Override public Vector2 set(com.badlogic.gdx.math.Vector2 v) { super.set(xy(v)); return out(); }
    @Override public Vector2 add(float x, float y) { in(); super.add(x, y); return out(); }
    @Override public Vector2 add(com.badlogic.gdx.math.Vector2 v) { in(); super.add(xy(v)); return out(); }
    @Override public Vector2 sub(float x, float y) { in(); super.sub(x, y); return out(); }
    @Override public Vector2 sub(com.badlogic.gdx.math.Vector2 v) { in(); super.sub(xy(v)); return out(); }
    @Override public Vector2 scl(float scalar) { in(); super.scl(scalar); return out(); }
    @Override public Vector2 scl(float x, float y) { in(); super.scl(x, y); return out(); }
    @Override public Vector2 nor() { in(); super.nor(); return out(); }
    @Override public Vector2 setZero() { super.setZero(); return out(); }
    @Override public Vector2 rotateDeg(float degrees) { in(); super.rotateDeg(degrees); return out(); }
    @Override public Vector2 rotateRad(float radians) { in(); super.rotateRad(radians); return out(); }
    @Override public float len() { in(); return super.len(); }
}
