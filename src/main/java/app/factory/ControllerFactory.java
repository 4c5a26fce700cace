package app.factory;

public final class ControllerFactory implements l9.c_2<Controller> {
    private final n9.a_2<Context> context;

    public ControllerFactory(n9.a_2<Context> context) {
        this.context = context;
    }

    public static ControllerFactory create(n9.a_2<Context> context) {
        return new ControllerFactory(context);
    }

    public static Controller newInstance(Context context) {
        return new Controller(context);
    }

    @Override
    public Controller get() {
        // Each call returns a new Controller built from a freshly fetched Context.
        return newInstance(context.get());
    }
}
