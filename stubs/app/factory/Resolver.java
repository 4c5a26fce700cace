// Stand-in for the SDK class app.factory.ResolverFactory builds; keeps what it is given.
package app.factory;

import info.SessionInfo;
import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;
import ui.Pager;

public final class Resolver {
    public final Context context;
    public final n9.a_2<Pager> pager;
    public final Tracker tracker;
    public final SessionManagerImpl manager;
    public final n9.a_2<Binder> binder;
    public final SessionInfo info;

    public Resolver(Context context, n9.a_2<Pager> pager, Tracker tracker, SessionManagerImpl manager, n9.a_2<Binder> binder, SessionInfo info) {
        this.context = context;
        this.pager = pager;
        this.tracker = tracker;
        this.manager = manager;
        this.binder = binder;
        this.info = info;
    }
}
