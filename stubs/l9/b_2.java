// Dagger's DoubleCheck under its short name: a(provider) is DoubleCheck.lazy.
package l9;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class b_2 {
    private b_2() {
    }

    public static <T> k9.a_2<T> a(n9.a_2<T> provider) {
        Lazy<T> lazy = DoubleCheck.lazy(provider);
        return lazy::get;
    }
}
