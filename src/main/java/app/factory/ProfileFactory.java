/*
 * Builds a Profile from a context and a cache, resolving both providers on every get() call and
 * passing the two values to newInstance; the factory keeps no state besides those two providers.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileFactory implements Factory<Profile> {
    private final Provider<Context> context;
    private final Provider<Cache> cache;

    public ProfileFactory(Provider<Context> context, Provider<Cache> cache) {
        this.context = context;
        this.cache = cache;
    }

    public static ProfileFactory create(Provider<Context> context, Provider<Cache> cache) {
        return new ProfileFactory(context, cache);
    }

    public static Profile newInstance(Context context, Cache cache) {
        return new Profile(context, cache);
    }

    @Override
    public Profile get() {
        return newInstance(context.get(), cache.get());
    }
}
