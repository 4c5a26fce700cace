/*
 * Dagger factory for j_2 that takes one Boolean provider. get() unboxes the provided value, so a
 * null Boolean throws NullPointerException before j_2 is built.
 */
package l7;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class k_2 implements Factory<j_2> {
    private final Provider<Boolean> provider;

    public k_2(Provider<Boolean> provider) {
        this.provider = provider;
    }

    public static k_2 create(Provider<Boolean> provider) {
        return new k_2(provider);
    }

    public static j_2 newInstance(boolean flag) {
        return new j_2(flag);
    }

    @Override
    public j_2 get() {
        return newInstance(this.provider.get().booleanValue());
    }
}
