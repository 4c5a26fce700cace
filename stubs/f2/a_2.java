package f2;

import com.badlogic.gdx.utils.Array;

/** Stands for libGDX's Array under its short name. */
public class a_2<T> extends Array<T> {
    public a_2() { super(); }
}
