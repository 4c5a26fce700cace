// Stand-in for the SDK class app.factory.ControllerFactory builds; keeps what it is given.
package app.factory;

public final class Controller {
    public final Context context;

    public Controller(Context context) {
        this.context = context;
    }
}
