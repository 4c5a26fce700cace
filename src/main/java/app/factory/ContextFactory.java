/*
 * Assembles a Context from a service, session, session record, manager and store. The providers
 * are captured unresolved; get() pulls one value from each, in the same order as the Context
 * constructor, and hands them to newInstance.
 */
package app.factory;

import record.SessionRecord;
import session.Session;
import ui.Store;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory implements Factory<Context> {
    private final Provider<Service> service;
    private final Provider<Session> session;
    private final Provider<SessionRecord> record;
    private final Provider<Manager> manager;
    private final Provider<Store> store;

    public ContextFactory(Provider<Service> service, Provider<Session> session, Provider<SessionRecord> record, Provider<Manager> manager, Provider<Store> store) {
        this.service = service;
        this.session = session;
        this.record = record;
        this.manager = manager;
        this.store = store;
    }

    public static ContextFactory create(Provider<Service> service, Provider<Session> session, Provider<SessionRecord> record, Provider<Manager> manager, Provider<Store> store) {
        return new ContextFactory(service, session, record, manager, store);
    }

    public static Context newInstance(Service service, Session session, SessionRecord record, Manager manager, Store store) {
        return new Context(service, session, record, manager, store);
    }

    @Override
    public Context get() {
        // A new Context is built on each call, and whether its five parts are shared between calls
        // depends only on how the providers are bound.
        return newInstance(service.get(), session.get(), record.get(), manager.get(), store.get());
    }
}
