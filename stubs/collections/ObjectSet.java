package collections;

/** Used by the code as libGDX's Array. */
public class ObjectSet<T> extends com.badlogic.gdx.utils.Array<T> {
    /** get */
    public T getAt(int index) { return get(index); }
}
