/*
 * Dagger factory for v_2, whose two arguments share the type b7.b_2. Because both providers have
 * that type, only position tells them apart: provider feeds the first constructor argument and
 * provider2 the second, so swapping them still compiles without any error.
 */
package l7;

import b7.b_2;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class w_2 implements Factory<v_2> {
    private final Provider<b_2> provider;
    private final Provider<b_2> provider2;

    public w_2(Provider<b_2> provider, Provider<b_2> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static w_2 create(Provider<b_2> provider, Provider<b_2> provider2) {
        return new w_2(provider, provider2);
    }

    public static v_2 newInstance(b_2 instance, b_2 instance2) {
        return new v_2(instance, instance2);
    }

    @Override
    public v_2 get() {
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
