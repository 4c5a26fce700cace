/*
 * Dagger factory for r_2, which needs an s6.h_2 and an ExecutorService. Each get() resolves the
 * s6.h_2 first and then the executor, and passes both to newInstance. The factory itself holds no
 * executor and never shuts one down.
 */
package l7;

import java.util.concurrent.ExecutorService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class s_2 implements Factory<r_2> {
    private final Provider<s6.h_2> provider;
    private final Provider<ExecutorService> provider2;

    public s_2(Provider<s6.h_2> provider, Provider<ExecutorService> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static s_2 create(Provider<s6.h_2> provider, Provider<ExecutorService> provider2) {
        return new s_2(provider, provider2);
    }

    public static r_2 newInstance(s6.h_2 instance, ExecutorService executorService) {
        return new r_2(instance, executorService);
    }

    @Override
    public r_2 get() {
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
