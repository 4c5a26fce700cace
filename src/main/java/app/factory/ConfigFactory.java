/*
 * Builds Config objects from settings, preferences, flags and three boolean switches. The
 * constructor and create only store one provider per argument; get() asks each provider for a
 * value and passes them to newInstance, while newInstance lets a caller build a Config from values
 * it already holds.
 */
package app.factory;

import prefs.Preferences;
import prefs.Settings;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigFactory implements Factory<Config> {
    private final Provider<Settings> settings;
    private final Provider<Preferences> preferences;
    private final Provider<Flags> flags;
    /**
     * first, second and third differ only by position, so swapping them in a create() call
     * silently swaps their meaning inside Config.
     */
    private final Provider<Boolean> first;
    private final Provider<Boolean> second;
    private final Provider<Boolean> third;

    public ConfigFactory(Provider<Settings> settings, Provider<Preferences> preferences, Provider<Flags> flags, Provider<Boolean> first, Provider<Boolean> second, Provider<Boolean> third) {
        this.settings = settings;
        this.preferences = preferences;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static ConfigFactory create(Provider<Settings> settings, Provider<Preferences> preferences, Provider<Flags> flags, Provider<Boolean> first, Provider<Boolean> second, Provider<Boolean> third) {
        return new ConfigFactory(settings, preferences, flags, first, second, third);
    }

    public static Config newInstance(Settings settings, Preferences preferences, Flags flags, boolean first, boolean second, boolean third) {
        return new Config(settings, preferences, flags, first, second, third);
    }

    @Override
    public Config get() {
        // Arguments are resolved left to right on every call, and the three Boolean values are
        // unboxed here, so a provider returning null throws NullPointerException before any Config
        // exists.
        return newInstance(settings.get(), preferences.get(), flags.get(), first.get(), second.get(), third.get());
    }
}
