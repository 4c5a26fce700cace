package app.factory;

import prefs.Preferences;
import prefs.Settings;

public final class ConfigFactory implements l9.c_2<Config> {
    private final n9.a_2<Settings> settings;
    private final n9.a_2<Preferences> preferences;
    private final n9.a_2<Flags> flags;
    private final n9.a_2<Boolean> first;
    private final n9.a_2<Boolean> second;
    private final n9.a_2<Boolean> third;

    public ConfigFactory(n9.a_2<Settings> settings, n9.a_2<Preferences> preferences, n9.a_2<Flags> flags, n9.a_2<Boolean> first, n9.a_2<Boolean> second, n9.a_2<Boolean> third) {
        this.settings = settings;
        this.preferences = preferences;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static ConfigFactory create(n9.a_2<Settings> settings, n9.a_2<Preferences> preferences, n9.a_2<Flags> flags, n9.a_2<Boolean> first, n9.a_2<Boolean> second, n9.a_2<Boolean> third) {
        return new ConfigFactory(settings, preferences, flags, first, second, third);
    }

    /**
     * first, second and third share a type, so swapping them compiles silently, and this order
     * must match the Config constructor.
     */
    public static Config newInstance(Settings settings, Preferences preferences, Flags flags, boolean first, boolean second, boolean third) {
        return new Config(settings, preferences, flags, first, second, third);
    }

    @Override
    public Config get() {
        // All three flags are unboxed here, so a null from any Boolean holder throws
        // NullPointerException before Config is built.
        return newInstance(settings.get(), preferences.get(), flags.get(), first.get(), second.get(), third.get());
    }
}
