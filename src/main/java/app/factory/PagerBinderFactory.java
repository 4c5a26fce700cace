/*
 * Builds DivPagerBinder instances from a context, pager, binder, session manager implementation,
 * config and cache. get() resolves five of the six providers to values but forwards the binder
 * provider unchanged, so the DivPagerBinder gets a way to fetch Binder objects rather than one
 * fixed Binder.
 */
package app.factory;

import com.yandex.div.core.view2.divs.DivPagerBinder;

import tracking.SessionManagerImpl;
import ui.Binder;
import ui.Pager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PagerBinderFactory implements Factory<DivPagerBinder> {
    private final Provider<Context> context;
    private final Provider<Pager> pager;
    private final Provider<Binder> binder;
    private final Provider<SessionManagerImpl> manager;
    private final Provider<Config> config;
    private final Provider<Cache> cache;

    public PagerBinderFactory(Provider<Context> context, Provider<Pager> pager, Provider<Binder> binder, Provider<SessionManagerImpl> manager, Provider<Config> config, Provider<Cache> cache) {
        this.context = context;
        this.pager = pager;
        this.binder = binder;
        this.manager = manager;
        this.config = config;
        this.cache = cache;
    }

    public static PagerBinderFactory create(Provider<Context> context, Provider<Pager> pager, Provider<Binder> binder, Provider<SessionManagerImpl> manager, Provider<Config> config, Provider<Cache> cache) {
        return new PagerBinderFactory(context, pager, binder, manager, config, cache);
    }

    /**
     * Parameter order follows the DivPagerBinder constructor; the binder slot is typed
     * Provider<Binder>, so direct callers pass a provider there too.
     */
    public static DivPagerBinder newInstance(Context context, Pager pager, Provider<Binder> binder, SessionManagerImpl manager, Config config, Cache cache) {
        return new DivPagerBinder(context, pager, binder, manager, config, cache);
    }

    @Override
    public DivPagerBinder get() {
        // Config and Cache are fetched afresh per call; whether they are shared instances depends
        // on their bindings.
        return newInstance(context.get(), pager.get(), binder, manager.get(), config.get(), cache.get());
    }
}
