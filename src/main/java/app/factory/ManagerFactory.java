package app.factory;

public final class ManagerFactory implements l9.c_2<Manager> {
    private final n9.a_2<Config> config;

    public ManagerFactory(n9.a_2<Config> config) {
        this.config = config;
    }

    public static ManagerFactory create(n9.a_2<Config> config) {
        return new ManagerFactory(config);
    }

    public static Manager newInstance(Config config) {
        return new Manager(config);
    }

    @Override
    public Manager get() {
        // Fetches Config on every call, so each Manager gets whatever Config that holder returns
        // at that moment.
        return newInstance(config.get());
    }
}
