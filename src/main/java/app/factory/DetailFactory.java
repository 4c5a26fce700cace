/*
 * Builds Detail objects from a context, navigator, session registry and session info. The four
 * providers are captured at construction and only queried inside get(), which resolves them left
 * to right and forwards the values to newInstance; code that already holds the four objects can
 * call newInstance directly and skip the providers.
 */
package app.factory;

import info.SessionInfo;
import registry.SessionRegistry;
import ui.Navigator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DetailFactory implements Factory<Detail> {
    private final Provider<Context> context;
    private final Provider<Navigator> navigator;
    private final Provider<SessionRegistry> sessionRegistry;
    private final Provider<SessionInfo> info;

    public DetailFactory(Provider<Context> context, Provider<Navigator> navigator, Provider<SessionRegistry> sessionRegistry, Provider<SessionInfo> info) {
        this.context = context;
        this.navigator = navigator;
        this.sessionRegistry = sessionRegistry;
        this.info = info;
    }

    public static DetailFactory create(Provider<Context> context, Provider<Navigator> navigator, Provider<SessionRegistry> sessionRegistry, Provider<SessionInfo> info) {
        return new DetailFactory(context, navigator, sessionRegistry, info);
    }

    public static Detail newInstance(Context context, Navigator navigator, SessionRegistry sessionRegistry, SessionInfo info) {
        return new Detail(context, navigator, sessionRegistry, info);
    }

    @Override
    public Detail get() {
        // Each call yields a distinct Detail, even when the providers hand back shared objects.
        return newInstance(context.get(), navigator.get(), sessionRegistry.get(), info.get());
    }
}
