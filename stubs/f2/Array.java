package f2;

/** libGDX's Array under a short package. */
public class Array<T> extends a_2<T> {
}
