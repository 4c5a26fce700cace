package app.factory;

import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;

public final class ItemFactory implements l9.c_2<Item> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Tracker> tracker;
    private final n9.a_2<SessionManagerImpl> manager;
    private final n9.a_2<Binder> binder;

    public ItemFactory(n9.a_2<Context> context, n9.a_2<Tracker> tracker, n9.a_2<SessionManagerImpl> manager, n9.a_2<Binder> binder) {
        this.context = context;
        this.tracker = tracker;
        this.manager = manager;
        this.binder = binder;
    }

    public static ItemFactory create(n9.a_2<Context> context, n9.a_2<Tracker> tracker, n9.a_2<SessionManagerImpl> manager, n9.a_2<Binder> binder) {
        return new ItemFactory(context, tracker, manager, binder);
    }

    /**
     * The last parameter is the Binder holder type, not a Binder, so get passes the field itself.
     */
    public static Item newInstance(Context context, Tracker tracker, SessionManagerImpl manager, n9.a_2<Binder> binder) {
        return new Item(context, tracker, manager, binder);
    }

    @Override
    public Item get() {
        // binder is not fetched here, so Item gets the holder and no Binder is obtained while the
        // Item is built.
        return newInstance(context.get(), tracker.get(), manager.get(), binder);
    }
}
