// Stand-in for the SDK class l7.n_2 builds; keeps what it is given.
package l7;

/**
 * Holds the seventeen constructor arguments in public final fields, a to q, and does nothing else.
 */
public final class m_2 {
    public final x_2 a;
    public final o7.x0_2 b;
    public final o7.t_2 c;
    public final o7.p0_2 d;
    public final app.factory.g0_2 e;
    public final app.factory.a0_2 f;
    public final app.factory.e0_2 g;
    public final p7.a_2 h;
    public final com.yandex.div.core.view2.divs.DivPagerBinder i;
    public final q7.j_2 j;
    public final app.factory.u0_2 k;
    public final o7.w_2 l;
    public final app.factory.i0_2 m;
    public final o7.r0_2 n;
    public final app.factory.k0_2 o;
    public final a7.a_2 p;
    public final o7.z0_2 q;

    public m_2(x_2 a, o7.x0_2 b, o7.t_2 c, o7.p0_2 d, app.factory.g0_2 e, app.factory.a0_2 f, app.factory.e0_2 g, p7.a_2 h, com.yandex.div.core.view2.divs.DivPagerBinder i, q7.j_2 j, app.factory.u0_2 k, o7.w_2 l, app.factory.i0_2 m, o7.r0_2 n, app.factory.k0_2 o, a7.a_2 p, o7.z0_2 q) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
