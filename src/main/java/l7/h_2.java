/*
 * Dagger factory that builds a g_2 from an o0_2 and an m_2. get() pulls one value from each
 * provider, in that order, on every call. newInstance lets callers build a g_2 directly without
 * providers.
 */
package l7;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class h_2 implements Factory<g_2> {
    private final Provider<o0_2> provider;
    private final Provider<m_2> provider2;

    public h_2(Provider<o0_2> provider, Provider<m_2> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static h_2 create(Provider<o0_2> provider, Provider<m_2> provider2) {
        return new h_2(provider, provider2);
    }

    public static g_2 newInstance(o0_2 instance, m_2 instance2) {
        return new g_2(instance, instance2);
    }

    @Override
    public g_2 get() {
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
