package app.factory;

import info.SessionInfo;
import logging.Logger;
import prefs.Preferences;
import registry.StateInfo;

public final class LoaderFactory implements l9.c_2<Loader> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Preferences> preferences;
    private final n9.a_2<Logger> logger;
    private final n9.a_2<StateInfo> stateInfo;
    private final n9.a_2<SessionInfo> info;
    private final n9.a_2<Boolean> enabled;

    public LoaderFactory(n9.a_2<Context> context, n9.a_2<Preferences> preferences, n9.a_2<Logger> logger, n9.a_2<StateInfo> stateInfo, n9.a_2<SessionInfo> info, n9.a_2<Boolean> enabled) {
        this.context = context;
        this.preferences = preferences;
        this.logger = logger;
        this.stateInfo = stateInfo;
        this.info = info;
        this.enabled = enabled;
    }

    public static LoaderFactory create(n9.a_2<Context> context, n9.a_2<Preferences> preferences, n9.a_2<Logger> logger, n9.a_2<StateInfo> stateInfo, n9.a_2<SessionInfo> info, n9.a_2<Boolean> enabled) {
        return new LoaderFactory(context, preferences, logger, stateInfo, info, enabled);
    }

    /**
     * enabled is copied into Loader once at construction, so later changes at its source do not
     * reach an existing Loader.
     */
    public static Loader newInstance(Context context, Preferences preferences, Logger logger, StateInfo stateInfo, SessionInfo info, boolean enabled) {
        return new Loader(context, preferences, logger, stateInfo, info, enabled);
    }

    @Override
    public Loader get() {
        // enabled is fetched last and unboxed here, so a null from its holder throws
        // NullPointerException after the other five fetches have run.
        return newInstance(context.get(), preferences.get(), logger.get(), stateInfo.get(), info.get(), enabled.get());
    }
}
