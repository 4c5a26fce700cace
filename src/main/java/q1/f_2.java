/*
 * Holds a texture region, read by f() and set by j() or the constructor, and a float read by e(),
 * plus further floats written through their own setters.
 */
package q1;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class f_2 extends p1.b_2 {
    public float e() {
        return l;
    }

    public TextureRegion f() {
        return m;
    }

    private float l;
    private TextureRegion m;


    public void g(float l) {
        this.l = l;
    }

    public void h(float j) {
        this.j = j;
    }

    public void i(float k) {
        this.k = k;
    }

    public void j(TextureRegion m) {
        this.m = m;
    }

    private float f = 0;

    public void k(float f) {
        this.f = f;
    }

    public void l(float g) {
        this.g = g;
    }

    private float g = 0;
    private float h = 0;
    private float i = 0;
    /**
     * j and k start at 1 while f, g, h and i start at 0; h() writes j and i() writes k.
     */
    private float j = 1;
    private float k = 1;

    public f_2(TextureRegion m) {
        this.m = m;
    }

    public f_2() {
        this(null);
    }
}
