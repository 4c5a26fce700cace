// Stand-in for the SDK class app.factory.ServiceFactory builds; keeps what it is given.
package app.factory;

import sessions.SessionManager;

public final class Service {
    public final SessionManager sessionManager;

    public Service(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
