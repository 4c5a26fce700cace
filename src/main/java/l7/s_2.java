package l7;

import java.util.concurrent.ExecutorService;

public final class s_2 implements l9.c_2<r_2> {
    private final n9.a_2<s6.h_2> a;
    private final n9.a_2<ExecutorService> b;

    public s_2(n9.a_2<s6.h_2> provider, n9.a_2<ExecutorService> provider2) {
        this.a = provider;
        this.b = provider2;
    }

    public static s_2 a(n9.a_2<s6.h_2> provider, n9.a_2<ExecutorService> provider2) {
        return new s_2(provider, provider2);
    }

    public static r_2 c(s6.h_2 instance, ExecutorService executorService) {
        return new r_2(instance, executorService);
    }

    @Override
    public r_2 get() {
        // Each call fetches s6.h_2 and the ExecutorService from their providers and builds a new
        // r_2. Whether the executor is shared is up to its provider.
        return c(this.a.get(), this.b.get());
    }
}
