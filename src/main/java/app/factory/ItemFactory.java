/*
 * Builds Item objects from a context, tracker, session manager implementation and binder. Three of
 * these are resolved to values in get(), but the binder is forwarded as the provider itself, so
 * Item decides when, and how often, a Binder is obtained.
 */
package app.factory;

import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ItemFactory implements Factory<Item> {
    private final Provider<Context> context;
    private final Provider<Tracker> tracker;
    private final Provider<SessionManagerImpl> manager;
    private final Provider<Binder> binder;

    public ItemFactory(Provider<Context> context, Provider<Tracker> tracker, Provider<SessionManagerImpl> manager, Provider<Binder> binder) {
        this.context = context;
        this.tracker = tracker;
        this.manager = manager;
        this.binder = binder;
    }

    public static ItemFactory create(Provider<Context> context, Provider<Tracker> tracker, Provider<SessionManagerImpl> manager, Provider<Binder> binder) {
        return new ItemFactory(context, tracker, manager, binder);
    }

    /**
     * The binder parameter is a Provider<Binder>, so direct callers must supply a provider, not a
     * Binder instance.
     */
    public static Item newInstance(Context context, Tracker tracker, SessionManagerImpl manager, Provider<Binder> binder) {
        return new Item(context, tracker, manager, binder);
    }

    @Override
    public Item get() {
        return newInstance(context.get(), tracker.get(), manager.get(), binder);
    }
}
