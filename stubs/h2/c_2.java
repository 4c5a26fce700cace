package h2;

/** Stands for libGDX's Viewport under its short name (FitViewport h2.b_2 is one). */
public interface c_2 {
    void apply();

    void update(int screenWidth, int screenHeight, boolean centerCamera);

    /** apply */
    default void a() { apply(); }

    /** update */
    default void o(int screenWidth, int screenHeight, boolean centerCamera) { update(screenWidth, screenHeight, centerCamera); }
}
