package app.factory;

import sessions.SessionManager;

public final class ServiceFactory implements l9.c_2<Service> {
    private final n9.a_2<SessionManager> sessionManager;

    public ServiceFactory(n9.a_2<SessionManager> sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static ServiceFactory create(n9.a_2<SessionManager> sessionManager) {
        return new ServiceFactory(sessionManager);
    }

    public static Service newInstance(SessionManager sessionManager) {
        return new Service(sessionManager);
    }

    @Override
    public Service get() {
        // Fetches the session manager on each call and returns a new Service every time.
        return newInstance(sessionManager.get());
    }
}
