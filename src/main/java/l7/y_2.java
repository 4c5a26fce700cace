/*
 * Dagger factory for x_2 with no inputs; both n_2 and p0_2 take x_2 providers. The lazily created
 * shared factory returns a new x_2 on each get().
 */
package l7;

import dagger.internal.Factory;

public final class y_2 implements Factory<x_2> {
    public static y_2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static x_2 newInstance() {
        return new x_2();
    }

    @Override
    public x_2 get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final y_2 INSTANCE = new y_2();
    }
}
