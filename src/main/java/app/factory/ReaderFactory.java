package app.factory;

import sessions.SessionManager;
import ui.Navigator;

public final class ReaderFactory implements l9.c_2<Reader> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Navigator> navigator;
    private final n9.a_2<SessionManager> sessionManager;
    private final n9.a_2<Boolean> enabled;

    public ReaderFactory(n9.a_2<Context> context, n9.a_2<Navigator> navigator, n9.a_2<SessionManager> sessionManager, n9.a_2<Boolean> enabled) {
        this.context = context;
        this.navigator = navigator;
        this.sessionManager = sessionManager;
        this.enabled = enabled;
    }

    public static ReaderFactory create(n9.a_2<Context> context, n9.a_2<Navigator> navigator, n9.a_2<SessionManager> sessionManager, n9.a_2<Boolean> enabled) {
        return new ReaderFactory(context, navigator, sessionManager, enabled);
    }

    /**
     * This takes a plain boolean, so callers that skip get must resolve the flag themselves.
     */
    public static Reader newInstance(Context context, Navigator navigator, SessionManager sessionManager, boolean enabled) {
        return new Reader(context, navigator, sessionManager, enabled);
    }

    @Override
    public Reader get() {
        // enabled is unboxed here, so a null from its holder throws NullPointerException, and
        // Reader keeps the copied value without reading it again.
        return newInstance(context.get(), navigator.get(), sessionManager.get(), enabled.get());
    }
}
