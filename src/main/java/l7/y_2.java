package l7;

public final class y_2 implements l9.c_2<x_2> {
    public static y_2 a() {
        // Shared instance, created by the holder class on first use.
        return a_2.a;
    }

    /**
     * Returns a new x_2 on every call.
     */
    public static x_2 c() {
        return new x_2();
    }

    @Override
    public x_2 get() {
        return c();
    }

    private static final class a_2 {
        private static final y_2 a = new y_2();
    }
}
