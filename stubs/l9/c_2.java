// Dagger's Factory under its short name: a provider that builds its value on each get().
package l9;

public interface c_2<T> extends n9.a_2<T>, dagger.internal.Factory<T> {
}
