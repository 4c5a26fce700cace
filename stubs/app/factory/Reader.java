// Stand-in for the SDK class app.factory.ReaderFactory builds; keeps what it is given.
package app.factory;

import sessions.SessionManager;
import ui.Navigator;

public final class Reader {
    public final Context context;
    public final Navigator navigator;
    public final SessionManager sessionManager;
    public final boolean enabled;

    public Reader(Context context, Navigator navigator, SessionManager sessionManager, boolean enabled) {
        this.context = context;
        this.navigator = navigator;
        this.sessionManager = sessionManager;
        this.enabled = enabled;
    }
}
