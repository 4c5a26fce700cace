package l7;

import android.content.Context;

public final class p0_2 implements l9.c_2<o0_2> {
    private final n9.a_2<Context> a;
    private final n9.a_2<o8.h_2> b;
    private final n9.a_2<x_2> c;

    public p0_2(n9.a_2<Context> provider, n9.a_2<o8.h_2> provider2, n9.a_2<x_2> provider3) {
        this.a = provider;
        this.b = provider2;
        this.c = provider3;
    }

    public static p0_2 a(n9.a_2<Context> provider, n9.a_2<o8.h_2> provider2, n9.a_2<x_2> provider3) {
        return new p0_2(provider, provider2, provider3);
    }

    public static o0_2 c(Context context, o8.h_2 instance, x_2 instance2) {
        return new o0_2(context, instance, instance2);
    }

    @Override
    public o0_2 get() {
        // Every call resolves Context, then o8.h_2, then x_2, and passes them in that order to
        // o0_2's constructor. Nothing is kept between calls.
        return c(this.a.get(), this.b.get(), this.c.get());
    }
}
