/*
 * Creates Router objects from a context, navigation, drawer and session record. get() resolves
 * each of the four stored providers left to right and passes the values to newInstance, which
 * calls the Router constructor; the factory holds nothing but those providers.
 */
package app.factory;

import prefs.Drawer;
import prefs.Navigation;
import record.SessionRecord;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RouterFactory implements Factory<Router> {
    private final Provider<Context> context;
    private final Provider<Navigation> navigation;
    private final Provider<Drawer> drawer;
    private final Provider<SessionRecord> record;

    public RouterFactory(Provider<Context> context, Provider<Navigation> navigation, Provider<Drawer> drawer, Provider<SessionRecord> record) {
        this.context = context;
        this.navigation = navigation;
        this.drawer = drawer;
        this.record = record;
    }

    public static RouterFactory create(Provider<Context> context, Provider<Navigation> navigation, Provider<Drawer> drawer, Provider<SessionRecord> record) {
        return new RouterFactory(context, navigation, drawer, record);
    }

    public static Router newInstance(Context context, Navigation navigation, Drawer drawer, SessionRecord record) {
        return new Router(context, navigation, drawer, record);
    }

    @Override
    public Router get() {
        // Every call builds a new Router; this factory caches no instance.
        return newInstance(context.get(), navigation.get(), drawer.get(), record.get());
    }
}
