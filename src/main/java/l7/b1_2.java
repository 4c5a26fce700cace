package l7;

public final class b1_2 implements l9.c_2<a1> {
    /**
     * Shared instance, created by the holder class on first use.
     */
    public static b1_2 a() {
        return a_2.a;
    }

    /**
     * Returns a new a1 on every call.
     */
    public static a1 c() {
        return new a1();
    }

    @Override
    public a1 get() {
        return c();
    }

    private static final class a_2 {
        private static final b1_2 a = new b1_2();
    }
}
