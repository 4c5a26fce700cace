package l7;

public final class w0_2 implements l9.c_2<v0_2> {
    private final n9.a_2<c1_2> a;
    private final n9.a_2<s0_2> b;

    public w0_2(n9.a_2<c1_2> provider, n9.a_2<s0_2> provider2) {
        this.a = provider;
        this.b = provider2;
    }

    public static w0_2 a(n9.a_2<c1_2> provider, n9.a_2<s0_2> provider2) {
        return new w0_2(provider, provider2);
    }

    public static v0_2 c(c1_2 instance, s0_2 instance2) {
        return new v0_2(instance, instance2);
    }

    @Override
    public v0_2 get() {
        // Builds a new v0_2 each call from freshly resolved c1_2 and s0_2.
        return c(this.a.get(), this.b.get());
    }
}
