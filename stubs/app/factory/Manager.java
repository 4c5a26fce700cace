// Stand-in for the SDK class app.factory.ManagerFactory builds; keeps what it is given.
package app.factory;

public final class Manager {
    public final Config config;

    public Manager(Config config) {
        this.config = config;
    }
}
