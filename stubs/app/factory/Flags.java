// Stand-in for the SDK class app.factory.FlagsFactory builds; keeps what it is given.
package app.factory;

import handler.SessionHandler;

public final class Flags {
    public final k9.a_2<SessionHandler> session;
    public final boolean first;
    public final boolean second;

    public Flags(k9.a_2<SessionHandler> session, boolean first, boolean second) {
        this.session = session;
        this.first = first;
        this.second = second;
    }
}
