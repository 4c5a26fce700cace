package app.factory;

import info.SessionInfo;
import sessions.SessionManager;
import ui.Scope;

public final class ViewStateFactory implements l9.c_2<ViewState> {
    private final n9.a_2<Context> context;
    private final n9.a_2<SessionManager> sessionManager;
    private final n9.a_2<Scope> scope;
    private final n9.a_2<SessionInfo> info;

    public ViewStateFactory(n9.a_2<Context> context, n9.a_2<SessionManager> sessionManager, n9.a_2<Scope> scope, n9.a_2<SessionInfo> info) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.scope = scope;
        this.info = info;
    }

    /**
     * Returns a new factory on each call, so callers that want one shared factory must keep it
     * themselves.
     */
    public static ViewStateFactory create(n9.a_2<Context> context, n9.a_2<SessionManager> sessionManager, n9.a_2<Scope> scope, n9.a_2<SessionInfo> info) {
        return new ViewStateFactory(context, sessionManager, scope, info);
    }

    public static ViewState newInstance(Context context, SessionManager sessionManager, Scope scope, SessionInfo info) {
        return new ViewState(context, sessionManager, scope, info);
    }

    @Override
    public ViewState get() {
        // Each call fetches all four dependencies again, left to right, and builds a new
        // ViewState.
        return newInstance(context.get(), sessionManager.get(), scope.get(), info.get());
    }
}
