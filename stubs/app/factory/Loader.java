// Stand-in for the SDK class app.factory.LoaderFactory builds; keeps what it is given.
package app.factory;

import info.SessionInfo;
import logging.Logger;
import prefs.Preferences;
import registry.StateInfo;

public final class Loader {
    public final Context context;
    public final Preferences preferences;
    public final Logger logger;
    public final StateInfo stateInfo;
    public final SessionInfo info;
    public final boolean enabled;

    public Loader(Context context, Preferences preferences, Logger logger, StateInfo stateInfo, SessionInfo info, boolean enabled) {
        this.context = context;
        this.preferences = preferences;
        this.logger = logger;
        this.stateInfo = stateInfo;
        this.info = info;
        this.enabled = enabled;
    }
}
