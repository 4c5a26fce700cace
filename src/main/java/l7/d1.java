/*
 * Dagger factory for c1_2 with no inputs. A lazily created shared factory returns a fresh c1_2
 * from every get() call.
 */
package l7;

import dagger.internal.Factory;

public final class d1 implements Factory<c1_2> {
    public static d1 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static c1_2 newInstance() {
        return new c1_2();
    }

    @Override
    public c1_2 get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final d1 INSTANCE = new d1();
    }
}
