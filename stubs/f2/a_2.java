package f2;

import com.badlogic.gdx.utils.Array;

/**
 * Stands for libGDX's Array under its short name. The code reads size under its short name c; a
 * Java field can't be renamed, so every member that changes the size writes it to c as well.
 */
public class a_2<T> extends Array<T> {
    /** size */
    public int c;

    public a_2() { super(); }

    @Override public void add(T value) { super.add(value); c = size; }
    @Override public void add(T v1, T v2) { super.add(v1, v2); c = size; }
    @Override public void add(T v1, T v2, T v3) { super.add(v1, v2, v3); c = size; }
    @Override public void add(T v1, T v2, T v3, T v4) { super.add(v1, v2, v3, v4); c = size; }
    @Override public void addAll(Array<? extends T> array, int start, int count) { super.addAll(array, start, count); c = size; }
    @Override public void addAll(T[] array, int start, int count) { super.addAll(array, start, count); c = size; }
    @Override public void insert(int index, T value) { super.insert(index, value); c = size; }
    @Override public void insertRange(int index, int count) { super.insertRange(index, count); c = size; }
    @Override public T removeIndex(int index) { T value = super.removeIndex(index); c = size; return value; }
    @Override public void removeRange(int start, int end) { super.removeRange(start, end); c = size; }
    @Override public boolean removeAll(Array<? extends T> array, boolean identity) { boolean changed = super.removeAll(array, identity); c = size; return changed; }
    @Override public T pop() { T value = super.pop(); c = size; return value; }
    @Override public void clear() { super.clear(); c = size; }
    @Override public T[] setSize(int newSize) { T[] items = super.setSize(newSize); c = size; return items; }
    @Override public void truncate(int newSize) { super.truncate(newSize); c = size; }
}
