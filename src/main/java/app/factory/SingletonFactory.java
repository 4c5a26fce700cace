/*
 * Creates Cache objects that need no dependencies, while the factory itself is shared through a
 * holder class initialized on first use.
 */
package app.factory;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<Cache> {
    public static SingletonFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static Cache create() {
        return new Cache();
    }

    @Override
    public Cache get() {
        // Each call returns a new Cache; only the factory object is shared.
        return create();
    }

    private static final class SingletonHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
