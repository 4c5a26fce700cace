package e1;

import com.badlogic.gdx.ApplicationListener;

/** Stands for libGDX's ApplicationListener under its short names: a() create, b() render, c(w,h) resize. */
public interface d_2 extends ApplicationListener {
    void a();

    void b();

    void c(int width, int height);

    @Override
    default void create() { a(); }

    @Override
    default void render() { b(); }

    @Override
    default void resize(int width, int height) { c(width, height); }
}
