// Stand-in for the SDK class app.factory.FlagsFactory builds; keeps what it is given.
package app.factory;

import handler.SessionHandler;
import dagger.Lazy;

public final class Flags {
    public final Lazy<SessionHandler> session;
    public final boolean first;
    public final boolean second;

    public Flags(Lazy<SessionHandler> session, boolean first, boolean second) {
        this.session = session;
        this.first = first;
        this.second = second;
    }
}
