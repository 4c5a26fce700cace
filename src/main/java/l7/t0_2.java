package l7;

import app.factory.b_2;

import s6.r1_2;

public final class t0_2 implements l9.c_2<s0_2> {
    private final n9.a_2<s6.j_2> a;
    private final n9.a_2<r1_2> b;
    private final n9.a_2<s6.k_2> c;
    private final n9.a_2<b_2> d;

    public t0_2(n9.a_2<s6.j_2> provider, n9.a_2<r1_2> provider2, n9.a_2<s6.k_2> provider3, n9.a_2<b_2> provider4) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
        this.d = provider4;
    }

    public static t0_2 a(n9.a_2<s6.j_2> provider, n9.a_2<r1_2> provider2, n9.a_2<s6.k_2> provider3, n9.a_2<b_2> provider4) {
        return new t0_2(provider, provider2, provider3, provider4);
    }

    public static s0_2 c(s6.j_2 instance, r1_2 instance2, s6.k_2 instance3, b_2 instance4) {
        return new s0_2(instance, instance2, instance3, instance4);
    }

    @Override
    public s0_2 get() {
        // The four providers are resolved in order a to d on every call. Per the imports, b_2 here
        // is app.factory.b_2 and r1_2 is s6.r1_2.
        return c(this.a.get(), this.b.get(), this.c.get(), this.d.get());
    }
}
