package e1;

/** Stands for libGDX's Gdx.files: its field hands its calls on to the live Gdx object. */
public final class h_2 {
    /** Gdx.files */
    public static final g_2 e = new g_2();

    private h_2() {
    }
}
