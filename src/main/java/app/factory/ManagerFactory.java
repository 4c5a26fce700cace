/*
 * Produces a Manager from a single Config: get() resolves the config provider on every call and
 * passes the result to newInstance, which constructs the Manager.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManagerFactory implements Factory<Manager> {
    private final Provider<Config> config;

    public ManagerFactory(Provider<Config> config) {
        this.config = config;
    }

    public static ManagerFactory create(Provider<Config> config) {
        return new ManagerFactory(config);
    }

    public static Manager newInstance(Config config) {
        return new Manager(config);
    }

    @Override
    public Manager get() {
        return newInstance(config.get());
    }
}
