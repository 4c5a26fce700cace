/*
 * Creates Reader objects from a context, navigator, session manager and a boolean enabled switch.
 * The providers stay unresolved until get(), which queries each in turn and hands the values to
 * newInstance to call the Reader constructor.
 */
package app.factory;

import sessions.SessionManager;
import ui.Navigator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReaderFactory implements Factory<Reader> {
    private final Provider<Context> context;
    private final Provider<Navigator> navigator;
    private final Provider<SessionManager> sessionManager;
    private final Provider<Boolean> enabled;

    public ReaderFactory(Provider<Context> context, Provider<Navigator> navigator, Provider<SessionManager> sessionManager, Provider<Boolean> enabled) {
        this.context = context;
        this.navigator = navigator;
        this.sessionManager = sessionManager;
        this.enabled = enabled;
    }

    public static ReaderFactory create(Provider<Context> context, Provider<Navigator> navigator, Provider<SessionManager> sessionManager, Provider<Boolean> enabled) {
        return new ReaderFactory(context, navigator, sessionManager, enabled);
    }

    public static Reader newInstance(Context context, Navigator navigator, SessionManager sessionManager, boolean enabled) {
        return new Reader(context, navigator, sessionManager, enabled);
    }

    @Override
    public Reader get() {
        // enabled.get() is unboxed to boolean here, so a null from that provider throws
        // NullPointerException and no Reader is created.
        return newInstance(context.get(), navigator.get(), sessionManager.get(), enabled.get());
    }
}
