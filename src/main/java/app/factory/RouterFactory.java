package app.factory;

import prefs.Drawer;
import prefs.Navigation;
import record.SessionRecord;

/**
 * Router and Context both take a SessionRecord, and each fetches it from its own holder.
 */
public final class RouterFactory implements l9.c_2<Router> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Navigation> navigation;
    private final n9.a_2<Drawer> drawer;
    private final n9.a_2<SessionRecord> record;

    public RouterFactory(n9.a_2<Context> context, n9.a_2<Navigation> navigation, n9.a_2<Drawer> drawer, n9.a_2<SessionRecord> record) {
        this.context = context;
        this.navigation = navigation;
        this.drawer = drawer;
        this.record = record;
    }

    public static RouterFactory create(n9.a_2<Context> context, n9.a_2<Navigation> navigation, n9.a_2<Drawer> drawer, n9.a_2<SessionRecord> record) {
        return new RouterFactory(context, navigation, drawer, record);
    }

    public static Router newInstance(Context context, Navigation navigation, Drawer drawer, SessionRecord record) {
        return new Router(context, navigation, drawer, record);
    }

    @Override
    public Router get() {
        // Each call fetches the four holders again and returns a new Router, and context is
        // fetched before navigation.
        return newInstance(context.get(), navigation.get(), drawer.get(), record.get());
    }
}
