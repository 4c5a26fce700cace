/*
 * Dagger factory that builds a p_2 around one c7.e_2. Each get() asks the provider again, so
 * whether values are shared depends on how that provider is scoped.
 */
package l7;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class q_2 implements Factory<p_2> {
    private final Provider<c7.e_2> provider;

    public q_2(Provider<c7.e_2> provider) {
        this.provider = provider;
    }

    public static q_2 create(Provider<c7.e_2> provider) {
        return new q_2(provider);
    }

    public static p_2 newInstance(c7.e_2 instance) {
        return new p_2(instance);
    }

    @Override
    public p_2 get() {
        return newInstance(this.provider.get());
    }
}
