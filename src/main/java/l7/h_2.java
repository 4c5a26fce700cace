package l7;

public final class h_2 implements l9.c_2<g_2> {
    private final n9.a_2<o0_2> provider;
    private final n9.a_2<m_2> provider2;

    public h_2(n9.a_2<o0_2> provider, n9.a_2<m_2> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static h_2 create(n9.a_2<o0_2> provider, n9.a_2<m_2> provider2) {
        return new h_2(provider, provider2);
    }

    public static g_2 newInstance(o0_2 instance, m_2 instance2) {
        return new g_2(instance, instance2);
    }

    @Override
    public g_2 get() {
        // Every call gets a fresh value from each provider, o0_2 first and then m_2, and builds a
        // new g_2.
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
