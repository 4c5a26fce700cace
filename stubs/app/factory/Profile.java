// Stand-in for the SDK class app.factory.ProfileFactory builds; keeps what it is given.
package app.factory;

public final class Profile {
    public final Context context;
    public final Cache cache;

    public Profile(Context context, Cache cache) {
        this.context = context;
        this.cache = cache;
    }
}
