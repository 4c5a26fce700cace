package l7;

public final class r0_2 implements l9.c_2<q0_2> {
    public static r0_2 a() {
        // Shared instance, created by the holder class on first use.
        return a_2.a;
    }

    /**
     * Returns a new q0_2 on every call.
     */
    public static q0_2 c() {
        return new q0_2();
    }

    @Override
    public q0_2 get() {
        return c();
    }

    private static final class a_2 {
        private static final r0_2 a = new r0_2();
    }
}
