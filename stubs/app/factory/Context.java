// Stand-in for the SDK class app.factory.ContextFactory builds; keeps what it is given.
package app.factory;

import record.SessionRecord;
import session.Session;
import ui.Store;

public final class Context {
    public final Service service;
    public final Session session;
    public final SessionRecord record;
    public final Manager manager;
    public final Store store;

    public Context(Service service, Session session, SessionRecord record, Manager manager, Store store) {
        this.service = service;
        this.session = session;
        this.record = record;
        this.manager = manager;
        this.store = store;
    }
}
