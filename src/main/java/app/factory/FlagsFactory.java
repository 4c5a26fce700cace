package app.factory;

import handler.SessionHandler;

public final class FlagsFactory implements l9.c_2<Flags> {
    private final n9.a_2<SessionHandler> session;
    private final n9.a_2<Boolean> first;
    private final n9.a_2<Boolean> second;

    public FlagsFactory(n9.a_2<SessionHandler> session, n9.a_2<Boolean> first, n9.a_2<Boolean> second) {
        this.session = session;
        this.first = first;
        this.second = second;
    }

    public static FlagsFactory create(n9.a_2<SessionHandler> session, n9.a_2<Boolean> first, n9.a_2<Boolean> second) {
        return new FlagsFactory(session, first, second);
    }

    /**
     * Takes the session wrapper rather than a SessionHandler, so no handler is fetched while Flags
     * is built.
     */
    public static Flags newInstance(k9.a_2<SessionHandler> session, boolean first, boolean second) {
        return new Flags(session, first, second);
    }

    /**
     * A null from the first or second holder throws NullPointerException when it is unboxed here.
     */
    @Override
    public Flags get() {
        // the session handler is handed over lazily, wrapped around its provider
        return newInstance(l9.b_2.a(session), first.get(), second.get());
    }
}
