/*
 * Dagger factory for s0_2, built from s6.j_2, s6.r1_2, s6.k_2 and app.factory.b_2 in that order.
 * The providers are stored at construction, through the constructor or create. The s0_2 it
 * produces is in turn a dependency of w0_2's factory.
 */
package l7;

import app.factory.b_2;

import s6.r1_2;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class t0_2 implements Factory<s0_2> {
    private final Provider<s6.j_2> provider;
    private final Provider<r1_2> provider2;
    private final Provider<s6.k_2> provider3;
    private final Provider<b_2> provider4;

    public t0_2(Provider<s6.j_2> provider, Provider<r1_2> provider2, Provider<s6.k_2> provider3, Provider<b_2> provider4) {
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    public static t0_2 create(Provider<s6.j_2> provider, Provider<r1_2> provider2, Provider<s6.k_2> provider3, Provider<b_2> provider4) {
        return new t0_2(provider, provider2, provider3, provider4);
    }

    /**
     * The four arguments map one to one, by position, onto s0_2's constructor, so their order must
     * match the field order used by get().
     */
    public static s0_2 newInstance(s6.j_2 instance, r1_2 instance2, s6.k_2 instance3, b_2 instance4) {
        return new s0_2(instance, instance2, instance3, instance4);
    }

    @Override
    public s0_2 get() {
        // The four providers are resolved in field order on every call. Per the imports, b_2 here
        // is app.factory.b_2 and r1_2 is s6.r1_2.
        return newInstance(this.provider.get(), this.provider2.get(), this.provider3.get(), this.provider4.get());
    }
}
