package l7;

import java.util.concurrent.ExecutorService;

public final class s_2 implements l9.c_2<r_2> {
    private final n9.a_2<s6.h_2> provider;
    private final n9.a_2<ExecutorService> provider2;

    public s_2(n9.a_2<s6.h_2> provider, n9.a_2<ExecutorService> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static s_2 create(n9.a_2<s6.h_2> provider, n9.a_2<ExecutorService> provider2) {
        return new s_2(provider, provider2);
    }

    public static r_2 newInstance(s6.h_2 instance, ExecutorService executorService) {
        return new r_2(instance, executorService);
    }

    @Override
    public r_2 get() {
        // Each call fetches s6.h_2 and the ExecutorService from their providers and builds a new
        // r_2. Whether the executor is shared is up to its provider.
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
