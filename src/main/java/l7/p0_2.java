/*
 * Dagger factory for o0_2, which takes an Android Context, an o8.h_2 and an x_2. get() queries the
 * three providers in that order on each call and passes the results to newInstance. That static
 * method can also be called directly with values already in hand.
 */
package l7;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class p0_2 implements Factory<o0_2> {
    private final Provider<Context> provider;
    private final Provider<o8.h_2> provider2;
    private final Provider<x_2> provider3;

    public p0_2(Provider<Context> provider, Provider<o8.h_2> provider2, Provider<x_2> provider3) {
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
    }

    public static p0_2 create(Provider<Context> provider, Provider<o8.h_2> provider2, Provider<x_2> provider3) {
        return new p0_2(provider, provider2, provider3);
    }

    public static o0_2 newInstance(Context context, o8.h_2 instance, x_2 instance2) {
        return new o0_2(context, instance, instance2);
    }

    @Override
    public o0_2 get() {
        return newInstance(this.provider.get(), this.provider2.get(), this.provider3.get());
    }
}
