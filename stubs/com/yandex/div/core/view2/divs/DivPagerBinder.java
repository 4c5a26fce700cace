// Stand-in for the SDK class app.factory.PagerBinderFactory builds; keeps what it is given.
package com.yandex.div.core.view2.divs;

import app.factory.Cache;
import app.factory.Config;
import app.factory.Context;
import tracking.SessionManagerImpl;
import ui.Binder;
import ui.Pager;
import dagger.internal.Provider;

public final class DivPagerBinder {
    public final Context context;
    public final Pager pager;
    public final Provider<Binder> binder;
    public final SessionManagerImpl manager;
    public final Config config;
    public final Cache cache;

    public DivPagerBinder(Context context, Pager pager, Provider<Binder> binder, SessionManagerImpl manager, Config config, Cache cache) {
        this.context = context;
        this.pager = pager;
        this.binder = binder;
        this.manager = manager;
        this.config = config;
        this.cache = cache;
    }
}
