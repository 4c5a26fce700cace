package l7;

public final class q_2 implements l9.c_2<p_2> {
    private final n9.a_2<c7.e_2> provider;

    public q_2(n9.a_2<c7.e_2> provider) {
        this.provider = provider;
    }

    public static q_2 create(n9.a_2<c7.e_2> provider) {
        return new q_2(provider);
    }

    public static p_2 newInstance(c7.e_2 instance) {
        return new p_2(instance);
    }

    @Override
    public p_2 get() {
        // Resolves c7.e_2 anew on every call and wraps it in a new p_2.
        return newInstance(this.provider.get());
    }
}
