// Dagger's Provider under its short name: hands on to dagger.internal.Provider (javax.inject).
package n9;

public interface a_2<T> extends dagger.internal.Provider<T> {
}
