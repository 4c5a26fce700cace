/*
 * Assembles a Presenter from eleven collaborators. The constructor and create only capture
 * providers; get() resolves ten of them to values and passes the binder provider itself, so
 * Presenter can obtain Binder objects later instead of receiving one at construction. newInstance
 * calls the Presenter constructor and can be used directly when the values are already at hand.
 */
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
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<Presenter> {
    private final Provider<Context> context;
    private final Provider<Pager> pager;
    private final Provider<Binder> binder;
    private final Provider<HistoryRecord> historyRecord;
    private final Provider<Timer> timer;
    private final Provider<Config> config;
    private final Provider<Tracker> tracker;
    private final Provider<SessionManagerImpl> manager;
    private final Provider<Preferences> preferences;
    private final Provider<Styles> styles;
    private final Provider<SessionInfo> info;

    public PresenterFactory(Provider<Context> context, Provider<Pager> pager, Provider<Binder> binder, Provider<HistoryRecord> historyRecord, Provider<Timer> timer, Provider<Config> config, Provider<Tracker> tracker, Provider<SessionManagerImpl> manager, Provider<Preferences> preferences, Provider<Styles> styles, Provider<SessionInfo> info) {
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

    public static PresenterFactory create(Provider<Context> context, Provider<Pager> pager, Provider<Binder> binder, Provider<HistoryRecord> historyRecord, Provider<Timer> timer, Provider<Config> config, Provider<Tracker> tracker, Provider<SessionManagerImpl> manager, Provider<Preferences> preferences, Provider<Styles> styles, Provider<SessionInfo> info) {
        return new PresenterFactory(context, pager, binder, historyRecord, timer, config, tracker, manager, preferences, styles, info);
    }

    /**
     * The eleven parameters follow the Presenter constructor order; only the binder is typed as a
     * provider, so passing a resolved Binder here does not compile.
     */
    public static Presenter newInstance(Context context, Pager pager, Provider<Binder> binder, HistoryRecord historyRecord, Timer timer, Config config, Tracker tracker, SessionManagerImpl manager, Preferences preferences, Styles styles, SessionInfo info) {
        return new Presenter(context, pager, binder, historyRecord, timer, config, tracker, manager, preferences, styles, info);
    }

    @Override
    public Presenter get() {
        // Ten provider lookups run on every call, left to right, so an exception from any one of
        // them ends the call before the Presenter constructor is reached.
        return newInstance(context.get(), pager.get(), binder, historyRecord.get(), timer.get(), config.get(), tracker.get(), manager.get(), preferences.get(), styles.get(), info.get());
    }
}
