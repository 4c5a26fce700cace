package app.factory;

import history.HistoryRecord;
import info.SessionInfo;
import prefs.Preferences;
import timing.Timer;
import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;
import ui.Pager;
import ui.Styles;

/**
 * There are eleven dependencies, and the constructor, create, newInstance and get must all list
 * them in the same order.
 */
public final class PresenterFactory implements l9.c_2<Presenter> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Pager> pager;
    private final n9.a_2<Binder> binder;
    private final n9.a_2<HistoryRecord> historyRecord;
    private final n9.a_2<Timer> timer;
    private final n9.a_2<Config> config;
    private final n9.a_2<Tracker> tracker;
    private final n9.a_2<SessionManagerImpl> manager;
    private final n9.a_2<Preferences> preferences;
    private final n9.a_2<Styles> styles;
    private final n9.a_2<SessionInfo> info;

    public PresenterFactory(n9.a_2<Context> context, n9.a_2<Pager> pager, n9.a_2<Binder> binder, n9.a_2<HistoryRecord> historyRecord, n9.a_2<Timer> timer, n9.a_2<Config> config, n9.a_2<Tracker> tracker, n9.a_2<SessionManagerImpl> manager, n9.a_2<Preferences> preferences, n9.a_2<Styles> styles, n9.a_2<SessionInfo> info) {
        this.context = context;
        this.pager = pager;
        this.binder = binder;
        this.historyRecord = historyRecord;
        this.timer = timer;
        this.config = config;
        this.tracker = tracker;
        this.manager = manager;
        this.preferences = preferences;
        this.styles = styles;
        this.info = info;
    }

    public static PresenterFactory create(n9.a_2<Context> context, n9.a_2<Pager> pager, n9.a_2<Binder> binder, n9.a_2<HistoryRecord> historyRecord, n9.a_2<Timer> timer, n9.a_2<Config> config, n9.a_2<Tracker> tracker, n9.a_2<SessionManagerImpl> manager, n9.a_2<Preferences> preferences, n9.a_2<Styles> styles, n9.a_2<SessionInfo> info) {
        return new PresenterFactory(context, pager, binder, historyRecord, timer, config, tracker, manager, preferences, styles, info);
    }

    /**
     * A resolved Pager is taken here, while ResolverFactory takes the pager holder, so keep each
     * signature matched to its own constructor.
     */
    public static Presenter newInstance(Context context, Pager pager, n9.a_2<Binder> binder, HistoryRecord historyRecord, Timer timer, Config config, Tracker tracker, SessionManagerImpl manager, Preferences preferences, Styles styles, SessionInfo info) {
        return new Presenter(context, pager, binder, historyRecord, timer, config, tracker, manager, preferences, styles, info);
    }

    @Override
    public Presenter get() {
        // Ten of the eleven holders are fetched in argument order on every call; binder alone is
        // passed unfetched, so no Binder is obtained while the Presenter is built.
        return newInstance(context.get(), pager.get(), binder, historyRecord.get(), timer.get(), config.get(), tracker.get(), manager.get(), preferences.get(), styles.get(), info.get());
    }
}
