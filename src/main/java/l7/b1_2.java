/*
 * Dagger factory for a1 with no dependencies. One shared factory, created lazily through the
 * holder class, hands out a new a1 on every get().
 */
package l7;

import dagger.internal.Factory;

public final class b1_2 implements Factory<a1> {
    public static b1_2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static a1 newInstance() {
        return new a1();
    }

    @Override
    public a1 get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final b1_2 INSTANCE = new b1_2();
    }
}
