package l7;

import com.yandex.div.core.view2.divs.DivPagerBinder;

import app.factory.a0_2;
import app.factory.e0_2;
import app.factory.g0_2;
import app.factory.i0_2;
import app.factory.k0_2;
import app.factory.u0_2;

public final class n_2 implements l9.c_2<m_2> {
    /**
     * Each field holds a provider, not a value, so dependencies are resolved only when get() runs.
     */
    private final n9.a_2<x_2> a;
    private final n9.a_2<o7.x0_2> b;
    private final n9.a_2<o7.t_2> c;
    private final n9.a_2<o7.p0_2> d;
    private final n9.a_2<g0_2> e;
    private final n9.a_2<a0_2> f;
    private final n9.a_2<e0_2> g;
    private final n9.a_2<p7.a_2> h;
    private final n9.a_2<DivPagerBinder> i;
    private final n9.a_2<q7.j_2> j;
    private final n9.a_2<u0_2> k;
    private final n9.a_2<o7.w_2> l;
    private final n9.a_2<i0_2> m;
    private final n9.a_2<o7.r0_2> n;
    private final n9.a_2<k0_2> o;
    private final n9.a_2<a7.a_2> p;
    private final n9.a_2<o7.z0_2> q;

    /**
     * Fields a to q follow the parameter order one for one, and get() relies on that mapping when
     * it calls c.
     */
    public n_2(n9.a_2<x_2> provider, n9.a_2<o7.x0_2> provider2, n9.a_2<o7.t_2> provider3, n9.a_2<o7.p0_2> provider4, n9.a_2<g0_2> provider5, n9.a_2<a0_2> provider6, n9.a_2<e0_2> provider7, n9.a_2<p7.a_2> provider8, n9.a_2<DivPagerBinder> provider9, n9.a_2<q7.j_2> provider10, n9.a_2<u0_2> provider11, n9.a_2<o7.w_2> provider12, n9.a_2<i0_2> provider13, n9.a_2<o7.r0_2> provider14, n9.a_2<k0_2> provider15, n9.a_2<a7.a_2> provider16, n9.a_2<o7.z0_2> provider17) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
        this.d = provider4;
        this.e = provider5;
        this.f = provider6;
        this.g = provider7;
        this.h = provider8;
        this.i = provider9;
        this.j = provider10;
        this.k = provider11;
        this.l = provider12;
        this.m = provider13;
        this.n = provider14;
        this.o = provider15;
        this.p = provider16;
        this.q = provider17;
    }

    public static n_2 a(n9.a_2<x_2> provider, n9.a_2<o7.x0_2> provider2, n9.a_2<o7.t_2> provider3, n9.a_2<o7.p0_2> provider4, n9.a_2<g0_2> provider5, n9.a_2<a0_2> provider6, n9.a_2<e0_2> provider7, n9.a_2<p7.a_2> provider8, n9.a_2<DivPagerBinder> provider9, n9.a_2<q7.j_2> provider10, n9.a_2<u0_2> provider11, n9.a_2<o7.w_2> provider12, n9.a_2<i0_2> provider13, n9.a_2<o7.r0_2> provider14, n9.a_2<k0_2> provider15, n9.a_2<a7.a_2> provider16, n9.a_2<o7.z0_2> provider17) {
        return new n_2(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }

    /**
     * Builds m_2 directly from ready instances without the providers. Arguments pass through in
     * the same order.
     */
    public static m_2 c(x_2 instance, o7.x0_2 instance2, o7.t_2 instance3, o7.p0_2 instance4, g0_2 instance5, a0_2 instance6, e0_2 instance7, p7.a_2 instance8, DivPagerBinder divPagerBinder, q7.j_2 instance10, u0_2 instance11, o7.w_2 instance12, i0_2 instance13, o7.r0_2 instance14, k0_2 instance15, a7.a_2 instance16, o7.z0_2 instance17) {
        return new m_2(instance, instance2, instance3, instance4, instance5, instance6, instance7, instance8, divPagerBinder, instance10, instance11, instance12, instance13, instance14, instance15, instance16, instance17);
    }

    @Override
    public m_2 get() {
        // Every call queries all seventeen providers in field order a through q before m_2 is
        // built. Nothing is cached between calls.
        return c(this.a.get(), this.b.get(), this.c.get(), this.d.get(), this.e.get(), this.f.get(), this.g.get(), this.h.get(), this.i.get(), this.j.get(), this.k.get(), this.l.get(), this.m.get(), this.n.get(), this.o.get(), this.p.get(), this.q.get());
    }
}
