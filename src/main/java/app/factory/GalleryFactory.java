/*
 * Creates a Gallery from a context, session manager, scope and session info. get() resolves all
 * four providers left to right and passes the values to newInstance, which calls the Gallery
 * constructor; the constructor and create only keep the providers, so building the factory
 * triggers no lookups.
 */
package app.factory;

import info.SessionInfo;
import sessions.SessionManager;
import ui.Scope;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalleryFactory implements Factory<Gallery> {
    private final Provider<Context> context;
    private final Provider<SessionManager> sessionManager;
    private final Provider<Scope> scope;
    private final Provider<SessionInfo> info;

    public GalleryFactory(Provider<Context> context, Provider<SessionManager> sessionManager, Provider<Scope> scope, Provider<SessionInfo> info) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.scope = scope;
        this.info = info;
    }

    public static GalleryFactory create(Provider<Context> context, Provider<SessionManager> sessionManager, Provider<Scope> scope, Provider<SessionInfo> info) {
        return new GalleryFactory(context, sessionManager, scope, info);
    }

    public static Gallery newInstance(Context context, SessionManager sessionManager, Scope scope, SessionInfo info) {
        return new Gallery(context, sessionManager, scope, info);
    }

    @Override
    public Gallery get() {
        // A new Gallery per call; this factory caches no result.
        return newInstance(context.get(), sessionManager.get(), scope.get(), info.get());
    }
}
