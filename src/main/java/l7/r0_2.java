/*
 * Dagger factory for q0_2 with no dependencies. The holder class creates the shared factory on
 * first use, and get() returns a new q0_2 each time.
 */
package l7;

import dagger.internal.Factory;

public final class r0_2 implements Factory<q0_2> {
    public static r0_2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static q0_2 newInstance() {
        return new q0_2();
    }

    @Override
    public q0_2 get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final r0_2 INSTANCE = new r0_2();
    }
}
