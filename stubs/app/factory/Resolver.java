// Stand-in for the SDK class app.factory.ResolverFactory builds; keeps what it is given.
package app.factory;

import info.SessionInfo;
import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;
import ui.Pager;
import dagger.internal.Provider;

public final class Resolver {
    public final Context context;
    public final Provider<Pager> pager;
    public final Tracker tracker;
    public final SessionManagerImpl manager;
    public final Provider<Binder> binder;
    public final SessionInfo info;

    public Resolver(Context context, Provider<Pager> pager, Tracker tracker, SessionManagerImpl manager, Provider<Binder> binder, SessionInfo info) {
        this.context = context;
        this.pager = pager;
        this.tracker = tracker;
        this.manager = manager;
        this.binder = binder;
        this.info = info;
    }
}
