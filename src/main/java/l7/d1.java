package l7;

public final class d1 implements l9.c_2<c1_2> {
    public static d1 a() {
        // Shared instance, created by the holder class on first use.
        return a_2.a;
    }

    /**
     * Returns a new c1_2 on every call.
     */
    public static c1_2 c() {
        return new c1_2();
    }

    @Override
    public c1_2 get() {
        return c();
    }

    private static final class a_2 {
        private static final d1 a = new d1();
    }
}
