// Stand-in for the SDK class app.factory.GalleryFactory builds; keeps what it is given.
package app.factory;

import info.SessionInfo;
import sessions.SessionManager;
import ui.Scope;

public final class Gallery {
    public final Context context;
    public final SessionManager sessionManager;
    public final Scope scope;
    public final SessionInfo info;

    public Gallery(Context context, SessionManager sessionManager, Scope scope, SessionInfo info) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.scope = scope;
        this.info = info;
    }
}
