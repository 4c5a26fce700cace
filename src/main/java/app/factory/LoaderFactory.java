/*
 * Builds a Loader from a context, preferences, logger, state info, session info and an enabled
 * switch. The six providers are stored unresolved; get() queries each once per call, left to
 * right, and forwards the values to newInstance, which invokes the Loader constructor.
 */
package app.factory;

import info.SessionInfo;
import logging.Logger;
import prefs.Preferences;
import registry.StateInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoaderFactory implements Factory<Loader> {
    private final Provider<Context> context;
    private final Provider<Preferences> preferences;
    private final Provider<Logger> logger;
    private final Provider<StateInfo> stateInfo;
    private final Provider<SessionInfo> info;
    private final Provider<Boolean> enabled;

    public LoaderFactory(Provider<Context> context, Provider<Preferences> preferences, Provider<Logger> logger, Provider<StateInfo> stateInfo, Provider<SessionInfo> info, Provider<Boolean> enabled) {
        this.context = context;
        this.preferences = preferences;
        this.logger = logger;
        this.stateInfo = stateInfo;
        this.info = info;
        this.enabled = enabled;
    }

    public static LoaderFactory create(Provider<Context> context, Provider<Preferences> preferences, Provider<Logger> logger, Provider<StateInfo> stateInfo, Provider<SessionInfo> info, Provider<Boolean> enabled) {
        return new LoaderFactory(context, preferences, logger, stateInfo, info, enabled);
    }

    public static Loader newInstance(Context context, Preferences preferences, Logger logger, StateInfo stateInfo, SessionInfo info, boolean enabled) {
        return new Loader(context, preferences, logger, stateInfo, info, enabled);
    }

    @Override
    public Loader get() {
        // enabled is unboxed here, so a provider returning null fails with NullPointerException; a
        // false value is passed through unchanged, and what it changes is up to Loader.
        return newInstance(context.get(), preferences.get(), logger.get(), stateInfo.get(), info.get(), enabled.get());
    }
}
