/*
 * Builds ViewState objects from a context, session manager, scope and session info. The four
 * providers are stored as given and resolved only in get(), left to right, with the values
 * forwarded to newInstance, which calls the ViewState constructor.
 */
package app.factory;

import info.SessionInfo;
import sessions.SessionManager;
import ui.Scope;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewStateFactory implements Factory<ViewState> {
    private final Provider<Context> context;
    private final Provider<SessionManager> sessionManager;
    private final Provider<Scope> scope;
    private final Provider<SessionInfo> info;

    public ViewStateFactory(Provider<Context> context, Provider<SessionManager> sessionManager, Provider<Scope> scope, Provider<SessionInfo> info) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.scope = scope;
        this.info = info;
    }

    public static ViewStateFactory create(Provider<Context> context, Provider<SessionManager> sessionManager, Provider<Scope> scope, Provider<SessionInfo> info) {
        return new ViewStateFactory(context, sessionManager, scope, info);
    }

    public static ViewState newInstance(Context context, SessionManager sessionManager, Scope scope, SessionInfo info) {
        return new ViewState(context, sessionManager, scope, info);
    }

    @Override
    public ViewState get() {
        // A new ViewState is built each time; whether its parts are shared depends on how the four
        // providers are bound.
        return newInstance(context.get(), sessionManager.get(), scope.get(), info.get());
    }
}
