// Stand-in for the SDK class app.factory.ConfigFactory builds; keeps what it is given.
package app.factory;

import prefs.Preferences;
import prefs.Settings;

public final class Config {
    public final Settings settings;
    public final Preferences preferences;
    public final Flags flags;
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public Config(Settings settings, Preferences preferences, Flags flags, boolean first, boolean second, boolean third) {
        this.settings = settings;
        this.preferences = preferences;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
