package app.factory;

import info.SessionInfo;
import sessions.SessionManager;
import ui.Scope;

public final class GalleryFactory implements l9.c_2<Gallery> {
    private final n9.a_2<Context> context;
    private final n9.a_2<SessionManager> sessionManager;
    private final n9.a_2<Scope> scope;
    private final n9.a_2<SessionInfo> info;

    public GalleryFactory(n9.a_2<Context> context, n9.a_2<SessionManager> sessionManager, n9.a_2<Scope> scope, n9.a_2<SessionInfo> info) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.scope = scope;
        this.info = info;
    }

    public static GalleryFactory create(n9.a_2<Context> context, n9.a_2<SessionManager> sessionManager, n9.a_2<Scope> scope, n9.a_2<SessionInfo> info) {
        return new GalleryFactory(context, sessionManager, scope, info);
    }

    /**
     * All four parameter types differ, so a mismatch with the Gallery constructor fails to
     * compile.
     */
    public static Gallery newInstance(Context context, SessionManager sessionManager, Scope scope, SessionInfo info) {
        return new Gallery(context, sessionManager, scope, info);
    }

    @Override
    public Gallery get() {
        // This uses the same dependencies in the same order as ViewStateFactory, and each call
        // fetches them again for a new Gallery.
        return newInstance(context.get(), sessionManager.get(), scope.get(), info.get());
    }
}
