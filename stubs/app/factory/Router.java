// Stand-in for the SDK class app.factory.RouterFactory builds; keeps what it is given.
package app.factory;

import prefs.Drawer;
import prefs.Navigation;
import record.SessionRecord;

public final class Router {
    public final Context context;
    public final Navigation navigation;
    public final Drawer drawer;
    public final SessionRecord record;

    public Router(Context context, Navigation navigation, Drawer drawer, SessionRecord record) {
        this.context = context;
        this.navigation = navigation;
        this.drawer = drawer;
        this.record = record;
    }
}
