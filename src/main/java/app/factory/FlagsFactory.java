/*
 * Builds Flags from a session handler and two boolean switches. The two booleans are read in
 * get(), but the handler is not; Flags receives a Lazy, so the handler is requested from its
 * provider only when Flags first asks for it.
 */
package app.factory;

import handler.SessionHandler;
import dagger.internal.DoubleCheck;
import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlagsFactory implements Factory<Flags> {
    private final Provider<SessionHandler> session;
    private final Provider<Boolean> first;
    private final Provider<Boolean> second;

    public FlagsFactory(Provider<SessionHandler> session, Provider<Boolean> first, Provider<Boolean> second) {
        this.session = session;
        this.first = first;
        this.second = second;
    }

    public static FlagsFactory create(Provider<SessionHandler> session, Provider<Boolean> first, Provider<Boolean> second) {
        return new FlagsFactory(session, first, second);
    }

    /**
     * Takes a Lazy rather than a handler, so a direct caller must wrap the handler itself, for
     * example with DoubleCheck.lazy, which calls the provider at most once and then reuses the
     * result.
     */
    public static Flags newInstance(Lazy<SessionHandler> session, boolean first, boolean second) {
        return new Flags(session, first, second);
    }

    @Override
    public Flags get() {
        // the session handler is handed over lazily, wrapped around its provider
        return newInstance(DoubleCheck.lazy(session), first.get(), second.get());
    }
}
