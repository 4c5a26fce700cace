package app.factory;

import info.SessionInfo;
import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;
import ui.Pager;

public final class ResolverFactory implements l9.c_2<Resolver> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Pager> pager;
    private final n9.a_2<Tracker> tracker;
    private final n9.a_2<SessionManagerImpl> manager;
    private final n9.a_2<Binder> binder;
    private final n9.a_2<SessionInfo> info;

    public ResolverFactory(n9.a_2<Context> context, n9.a_2<Pager> pager, n9.a_2<Tracker> tracker, n9.a_2<SessionManagerImpl> manager, n9.a_2<Binder> binder, n9.a_2<SessionInfo> info) {
        this.context = context;
        this.pager = pager;
        this.tracker = tracker;
        this.manager = manager;
        this.binder = binder;
        this.info = info;
    }

    public static ResolverFactory create(n9.a_2<Context> context, n9.a_2<Pager> pager, n9.a_2<Tracker> tracker, n9.a_2<SessionManagerImpl> manager, n9.a_2<Binder> binder, n9.a_2<SessionInfo> info) {
        return new ResolverFactory(context, pager, tracker, manager, binder, info);
    }

    /**
     * pager is the holder type here, while PresenterFactory takes a resolved Pager, so each
     * factory must keep its own signature.
     */
    public static Resolver newInstance(Context context, n9.a_2<Pager> pager, Tracker tracker, SessionManagerImpl manager, n9.a_2<Binder> binder, SessionInfo info) {
        return new Resolver(context, pager, tracker, manager, binder, info);
    }

    @Override
    public Resolver get() {
        // pager and binder are passed as holders and not fetched, so only context, tracker,
        // manager and info are resolved when the Resolver is built.
        return newInstance(context.get(), pager, tracker.get(), manager.get(), binder, info.get());
    }
}
