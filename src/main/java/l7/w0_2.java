/*
 * Dagger factory for v0_2, built from a c1_2, which d1 makes without inputs, and an s0_2, which
 * t0_2 assembles. Each get() resolves both providers in that order and builds a new v0_2.
 */
package l7;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class w0_2 implements Factory<v0_2> {
    private final Provider<c1_2> provider;
    private final Provider<s0_2> provider2;

    public w0_2(Provider<c1_2> provider, Provider<s0_2> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static w0_2 create(Provider<c1_2> provider, Provider<s0_2> provider2) {
        return new w0_2(provider, provider2);
    }

    public static v0_2 newInstance(c1_2 instance, s0_2 instance2) {
        return new v0_2(instance, instance2);
    }

    @Override
    public v0_2 get() {
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
