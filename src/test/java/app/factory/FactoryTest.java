/*
 * Checks three factories: ItemFactory fills an item with what each provider returns, except the
 * Binder provider, which is passed on as it is; SingletonFactory.getInstance keeps returning one
 * factory whose get builds a new object per call; FlagsFactory wraps the session provider so it
 * runs only on first use.
 */
package app.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import handler.SessionHandler;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import tracking.SessionManagerImpl;
import tracking.Tracker;
import ui.Binder;
import dagger.internal.Provider;

public class FactoryTest {
    @Test
    public void buildsItsProductFromTheProvidersAndPassesTheBinderProviderOn() {
        // Null parts suffice, since only the identity of this object is checked.
        Context context = new Context(null, null, null, null, null);
        Tracker tracker = new Tracker();
        SessionManagerImpl manager = new SessionManagerImpl();
        Provider<Binder> binder = Binder::new;
        Item item = ItemFactory.create(() -> context, () -> tracker, () -> manager, binder).get();
        assertSame(context, item.context);
        assertSame(tracker, item.tracker);
        assertSame(manager, item.manager);
        assertSame(binder, item.binder);
    }

    @Test
    public void singletonHolderHandsBackOneFactoryThatBuildsANewCacheEachTime() {
        SingletonFactory factory = SingletonFactory.getInstance();
        assertSame(factory, SingletonFactory.getInstance());
        assertNotSame(factory.get(), factory.get());
    }

    @Test
    public void flagsGetALazySessionHandlerBuiltOnceOnFirstUse() {
        AtomicInteger built = new AtomicInteger();
        Flags flags = FlagsFactory.create(() -> {
            built.incrementAndGet();
            return new SessionHandler();
        }, () -> true, () -> false).get();
        // Still zero after get, so building the flags did not call the session provider.
        assertEquals(0, built.get());
        // One object from two gets and a count of 1: the first result is kept.
        assertSame(flags.session.get(), flags.session.get());
        assertEquals(1, built.get());
        assertTrue(flags.first && !flags.second);
    }
}
