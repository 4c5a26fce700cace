// Stand-in for the SDK class app.factory.ItemFactory builds; keeps what it is given.
package app.factory;

import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;
import dagger.internal.Provider;

public final class Item {
    public final Context context;
    public final Tracker tracker;
    public final SessionManagerImpl manager;
    public final Provider<Binder> binder;

    public Item(Context context, Tracker tracker, SessionManagerImpl manager, Provider<Binder> binder) {
        this.context = context;
        this.tracker = tracker;
        this.manager = manager;
        this.binder = binder;
    }
}
