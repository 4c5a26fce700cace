// Stand-in for the SDK class app.factory.PresenterFactory builds; keeps what it is given.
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
import dagger.internal.Provider;

public final class Presenter {
    public final Context context;
    public final Pager pager;
    public final Provider<Binder> binder;
    public final HistoryRecord historyRecord;
    public final Timer timer;
    public final Config config;
    public final Tracker tracker;
    public final SessionManagerImpl manager;
    public final Preferences preferences;
    public final Styles styles;
    public final SessionInfo info;

    public Presenter(Context context, Pager pager, Provider<Binder> binder, HistoryRecord historyRecord, Timer timer, Config config, Tracker tracker, SessionManagerImpl manager, Preferences preferences, Styles styles, SessionInfo info) {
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
}
