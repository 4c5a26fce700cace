package app.factory;

import record.SessionRecord;
import session.Session;
import ui.Store;

public final class ContextFactory implements l9.c_2<Context> {
    private final n9.a_2<Service> service;
    private final n9.a_2<Session> session;
    private final n9.a_2<SessionRecord> record;
    private final n9.a_2<Manager> manager;
    private final n9.a_2<Store> store;

    public ContextFactory(n9.a_2<Service> service, n9.a_2<Session> session, n9.a_2<SessionRecord> record, n9.a_2<Manager> manager, n9.a_2<Store> store) {
        this.service = service;
        this.session = session;
        this.record = record;
        this.manager = manager;
        this.store = store;
    }

    public static ContextFactory create(n9.a_2<Service> service, n9.a_2<Session> session, n9.a_2<SessionRecord> record, n9.a_2<Manager> manager, n9.a_2<Store> store) {
        return new ContextFactory(service, session, record, manager, store);
    }

    /**
     * All five parameter types differ, so an order mismatch with the Context constructor fails to
     * compile.
     */
    public static Context newInstance(Service service, Session session, SessionRecord record, Manager manager, Store store) {
        return new Context(service, session, record, manager, store);
    }

    @Override
    public Context get() {
        // The five holders are fetched left to right and a new Context is built each time, so each
        // dependent gets its own Context unless its holder caches one.
        return newInstance(service.get(), session.get(), record.get(), manager.get(), store.get());
    }
}
