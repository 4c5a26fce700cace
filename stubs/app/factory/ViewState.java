// Stand-in for the SDK class app.factory.ViewStateFactory builds; keeps what it is given.
package app.factory;

import info.SessionInfo;
import sessions.SessionManager;
import ui.Scope;

public final class ViewState {
    public final Context context;
    public final SessionManager sessionManager;
    public final Scope scope;
    public final SessionInfo info;

    public ViewState(Context context, SessionManager sessionManager, Scope scope, SessionInfo info) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.scope = scope;
        this.info = info;
    }
}
