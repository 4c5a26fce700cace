/*
 * Builds a Resolver from a context, pager, tracker, session manager implementation, binder and
 * session info. Four of the six are resolved inside get(), while pager and binder are passed on as
 * providers, so Resolver receives ways to obtain those two objects instead of fixed instances.
 */
package app.factory;

import info.SessionInfo;
import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;
import ui.Pager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResolverFactory implements Factory<Resolver> {
    private final Provider<Context> context;
    private final Provider<Pager> pager;
    private final Provider<Tracker> tracker;
    private final Provider<SessionManagerImpl> manager;
    private final Provider<Binder> binder;
    private final Provider<SessionInfo> info;

    public ResolverFactory(Provider<Context> context, Provider<Pager> pager, Provider<Tracker> tracker, Provider<SessionManagerImpl> manager, Provider<Binder> binder, Provider<SessionInfo> info) {
        this.context = context;
        this.pager = pager;
        this.tracker = tracker;
        this.manager = manager;
        this.binder = binder;
        this.info = info;
    }

    public static ResolverFactory create(Provider<Context> context, Provider<Pager> pager, Provider<Tracker> tracker, Provider<SessionManagerImpl> manager, Provider<Binder> binder, Provider<SessionInfo> info) {
        return new ResolverFactory(context, pager, tracker, manager, binder, info);
    }

    /**
     * Unlike PagerBinderFactory and PresenterFactory, newInstance here takes Provider<Pager>, so
     * direct callers must wrap a Pager in a provider.
     */
    public static Resolver newInstance(Context context, Provider<Pager> pager, Tracker tracker, SessionManagerImpl manager, Provider<Binder> binder, SessionInfo info) {
        return new Resolver(context, pager, tracker, manager, binder, info);
    }

    @Override
    public Resolver get() {
        // pager and binder are forwarded without calling get(), so building a Resolver requests no
        // Pager or Binder.
        return newInstance(context.get(), pager, tracker.get(), manager.get(), binder, info.get());
    }
}
