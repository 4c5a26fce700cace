/*
 * Produces a Service around a session manager: the provider captured at construction is queried on
 * each get() call and its result handed to newInstance, which builds the Service.
 */
package app.factory;

import sessions.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<Service> {
    private final Provider<SessionManager> sessionManager;

    public ServiceFactory(Provider<SessionManager> sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static ServiceFactory create(Provider<SessionManager> sessionManager) {
        return new ServiceFactory(sessionManager);
    }

    public static Service newInstance(SessionManager sessionManager) {
        return new Service(sessionManager);
    }

    @Override
    public Service get() {
        return newInstance(sessionManager.get());
    }
}
