// Stand-in for the SDK class app.factory.DetailFactory builds; keeps what it is given.
package app.factory;

import info.SessionInfo;
import registry.SessionRegistry;
import ui.Navigator;

public final class Detail {
    public final Context context;
    public final Navigator navigator;
    public final SessionRegistry sessionRegistry;
    public final SessionInfo info;

    public Detail(Context context, Navigator navigator, SessionRegistry sessionRegistry, SessionInfo info) {
        this.context = context;
        this.navigator = navigator;
        this.sessionRegistry = sessionRegistry;
        this.info = info;
    }
}
