package app.factory;

import com.yandex.div.core.view2.divs.DivPagerBinder;

import tracking.SessionManagerImpl;
import ui.Binder;
import ui.Pager;

public final class PagerBinderFactory implements l9.c_2<DivPagerBinder> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Pager> pager;
    private final n9.a_2<Binder> binder;
    private final n9.a_2<SessionManagerImpl> manager;
    private final n9.a_2<Config> config;
    private final n9.a_2<Cache> cache;

    public PagerBinderFactory(n9.a_2<Context> context, n9.a_2<Pager> pager, n9.a_2<Binder> binder, n9.a_2<SessionManagerImpl> manager, n9.a_2<Config> config, n9.a_2<Cache> cache) {
        this.context = context;
        this.pager = pager;
        this.binder = binder;
        this.manager = manager;
        this.config = config;
        this.cache = cache;
    }

    public static PagerBinderFactory create(n9.a_2<Context> context, n9.a_2<Pager> pager, n9.a_2<Binder> binder, n9.a_2<SessionManagerImpl> manager, n9.a_2<Config> config, n9.a_2<Cache> cache) {
        return new PagerBinderFactory(context, pager, binder, manager, config, cache);
    }

    /**
     * The signature is mixed: binder is the holder type while the rest are resolved objects, so
     * get must stay in step with it.
     */
    public static DivPagerBinder newInstance(Context context, Pager pager, n9.a_2<Binder> binder, SessionManagerImpl manager, Config config, Cache cache) {
        return new DivPagerBinder(context, pager, binder, manager, config, cache);
    }

    @Override
    public DivPagerBinder get() {
        // Only binder goes through unfetched while the other five are fetched now, so
        // DivPagerBinder can obtain its Binder later than its other parts.
        return newInstance(context.get(), pager.get(), binder, manager.get(), config.get(), cache.get());
    }
}
