// Dagger's Lazy under its short name.
package k9;

public interface a_2<T> extends dagger.Lazy<T> {
}
