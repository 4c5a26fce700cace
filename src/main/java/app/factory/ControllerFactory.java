/*
 * Produces a Controller around a single Context, resolving that Context from its provider each
 * time get() is called and passing nothing else to newInstance.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerFactory implements Factory<Controller> {
    private final Provider<Context> context;

    public ControllerFactory(Provider<Context> context) {
        this.context = context;
    }

    public static ControllerFactory create(Provider<Context> context) {
        return new ControllerFactory(context);
    }

    public static Controller newInstance(Context context) {
        return new Controller(context);
    }

    @Override
    public Controller get() {
        return newInstance(context.get());
    }
}
