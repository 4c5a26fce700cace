package l7;

public final class k_2 implements l9.c_2<j_2> {
    private final n9.a_2<Boolean> provider;

    public k_2(n9.a_2<Boolean> provider) {
        this.provider = provider;
    }

    public static k_2 create(n9.a_2<Boolean> provider) {
        return new k_2(provider);
    }

    public static j_2 newInstance(boolean flag) {
        return new j_2(flag);
    }

    @Override
    public j_2 get() {
        // Unboxes the provider's Boolean, so a null value would throw NullPointerException here.
        return newInstance(this.provider.get().booleanValue());
    }
}
