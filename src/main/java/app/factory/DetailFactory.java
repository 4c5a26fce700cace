package app.factory;

import info.SessionInfo;
import registry.SessionRegistry;
import ui.Navigator;

public final class DetailFactory implements l9.c_2<Detail> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Navigator> navigator;
    private final n9.a_2<SessionRegistry> sessionRegistry;
    private final n9.a_2<SessionInfo> info;

    public DetailFactory(n9.a_2<Context> context, n9.a_2<Navigator> navigator, n9.a_2<SessionRegistry> sessionRegistry, n9.a_2<SessionInfo> info) {
        this.context = context;
        this.navigator = navigator;
        this.sessionRegistry = sessionRegistry;
        this.info = info;
    }

    public static DetailFactory create(n9.a_2<Context> context, n9.a_2<Navigator> navigator, n9.a_2<SessionRegistry> sessionRegistry, n9.a_2<SessionInfo> info) {
        return new DetailFactory(context, navigator, sessionRegistry, info);
    }

    /**
     * Code that already holds the resolved objects can call this directly and skip the holders.
     */
    public static Detail newInstance(Context context, Navigator navigator, SessionRegistry sessionRegistry, SessionInfo info) {
        return new Detail(context, navigator, sessionRegistry, info);
    }

    @Override
    public Detail get() {
        // All four holders are fetched on every call in argument order, so a failure fetching
        // context stops before navigator is touched.
        return newInstance(context.get(), navigator.get(), sessionRegistry.get(), info.get());
    }
}
