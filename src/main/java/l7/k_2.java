package l7;

public final class k_2 implements l9.c_2<j_2> {
    private final n9.a_2<Boolean> a;

    public k_2(n9.a_2<Boolean> provider) {
        this.a = provider;
    }

    public static k_2 a(n9.a_2<Boolean> provider) {
        return new k_2(provider);
    }

    public static j_2 c(boolean flag) {
        return new j_2(flag);
    }

    @Override
    public j_2 get() {
        // Unboxes the provider's Boolean, so a null value would throw NullPointerException here.
        return c(this.a.get().booleanValue());
    }
}
