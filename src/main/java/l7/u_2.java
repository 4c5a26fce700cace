/*
 * Dagger factory for t_2 that combines an Android Context with a q0_2, the type r0_2 produces
 * without inputs. get() reads the Context provider first, then the q0_2 provider, and builds a new
 * t_2 from the pair each time.
 */
package l7;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class u_2 implements Factory<t_2> {
    private final Provider<Context> provider;
    private final Provider<q0_2> provider2;

    public u_2(Provider<Context> provider, Provider<q0_2> provider2) {
        this.provider = provider;
        this.provider2 = provider2;
    }

    public static u_2 create(Provider<Context> provider, Provider<q0_2> provider2) {
        return new u_2(provider, provider2);
    }

    public static t_2 newInstance(Context context, q0_2 instance) {
        return new t_2(context, instance);
    }

    @Override
    public t_2 get() {
        return newInstance(this.provider.get(), this.provider2.get());
    }
}
