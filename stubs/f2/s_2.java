package f2;

import com.badlogic.gdx.utils.Queue;

/** Stands for libGDX's Queue under its short name. */
public class s_2<T> extends Queue<T> {
    public s_2() { super(); }
}
