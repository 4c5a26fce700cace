package app.factory;

public final class ProfileFactory implements l9.c_2<Profile> {
    private final n9.a_2<Context> context;
    private final n9.a_2<Cache> cache;

    public ProfileFactory(n9.a_2<Context> context, n9.a_2<Cache> cache) {
        this.context = context;
        this.cache = cache;
    }

    public static ProfileFactory create(n9.a_2<Context> context, n9.a_2<Cache> cache) {
        return new ProfileFactory(context, cache);
    }

    public static Profile newInstance(Context context, Cache cache) {
        return new Profile(context, cache);
    }

    @Override
    public Profile get() {
        // Each call fetches context and cache again and builds a new Profile, and nothing here
        // keeps the result.
        return newInstance(context.get(), cache.get());
    }
}
