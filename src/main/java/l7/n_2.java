/*
 * Dagger factory that assembles an m_2 from seventeen dependencies, including x_2, several o7
 * types, app.factory types and the Div library's DivPagerBinder. The providers are set once,
 * through the constructor or the static create, and never change. get() resolves all of them and
 * passes the values by position to newInstance, which calls m_2's constructor in the same order.
 * Because the mapping is purely positional, any dependency that is added, removed or reordered
 * must change identically in the fields, constructor, create, newInstance and get.
 */
package l7;

import com.yandex.div.core.view2.divs.DivPagerBinder;

import app.factory.a0_2;
import app.factory.e0_2;
import app.factory.g0_2;
import app.factory.i0_2;
import app.factory.k0_2;
import app.factory.u0_2;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class n_2 implements Factory<m_2> {
    private final Provider<x_2> provider;
    private final Provider<o7.x0_2> provider2;
    private final Provider<o7.t_2> provider3;
    private final Provider<o7.p0_2> provider4;
    private final Provider<g0_2> provider5;
    private final Provider<a0_2> provider6;
    private final Provider<e0_2> provider7;
    private final Provider<p7.a_2> provider8;
    /**
     * This is the only dependency from outside the app's own packages, and it is passed as the
     * ninth argument.
     */
    private final Provider<DivPagerBinder> provider9;
    private final Provider<q7.j_2> provider10;
    private final Provider<u0_2> provider11;
    private final Provider<o7.w_2> provider12;
    private final Provider<i0_2> provider13;
    private final Provider<o7.r0_2> provider14;
    private final Provider<k0_2> provider15;
    private final Provider<a7.a_2> provider16;
    private final Provider<o7.z0_2> provider17;

    /**
     * Each field takes the parameter of its name, and get() relies on that mapping when it calls
     * newInstance.
     */
    public n_2(Provider<x_2> provider, Provider<o7.x0_2> provider2, Provider<o7.t_2> provider3, Provider<o7.p0_2> provider4, Provider<g0_2> provider5, Provider<a0_2> provider6, Provider<e0_2> provider7, Provider<p7.a_2> provider8, Provider<DivPagerBinder> provider9, Provider<q7.j_2> provider10, Provider<u0_2> provider11, Provider<o7.w_2> provider12, Provider<i0_2> provider13, Provider<o7.r0_2> provider14, Provider<k0_2> provider15, Provider<a7.a_2> provider16, Provider<o7.z0_2> provider17) {
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.provider11 = provider11;
        this.provider12 = provider12;
        this.provider13 = provider13;
        this.provider14 = provider14;
        this.provider15 = provider15;
        this.provider16 = provider16;
        this.provider17 = provider17;
    }

    /**
     * Static entry point with the same parameter order as the constructor. Each call returns a new
     * factory, so separate factories share no state.
     */
    public static n_2 create(Provider<x_2> provider, Provider<o7.x0_2> provider2, Provider<o7.t_2> provider3, Provider<o7.p0_2> provider4, Provider<g0_2> provider5, Provider<a0_2> provider6, Provider<e0_2> provider7, Provider<p7.a_2> provider8, Provider<DivPagerBinder> provider9, Provider<q7.j_2> provider10, Provider<u0_2> provider11, Provider<o7.w_2> provider12, Provider<i0_2> provider13, Provider<o7.r0_2> provider14, Provider<k0_2> provider15, Provider<a7.a_2> provider16, Provider<o7.z0_2> provider17) {
        return new n_2(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }

    /**
     * Builds an m_2 directly from ready values, bypassing the providers. The ninth argument is the
     * DivPagerBinder, and the others keep their provider numbers, so instance10 pairs with
     * provider10. Arguments are passed to m_2 unchecked, so nulls reach its constructor unchanged.
     */
    public static m_2 newInstance(x_2 instance, o7.x0_2 instance2, o7.t_2 instance3, o7.p0_2 instance4, g0_2 instance5, a0_2 instance6, e0_2 instance7, p7.a_2 instance8, DivPagerBinder divPagerBinder, q7.j_2 instance10, u0_2 instance11, o7.w_2 instance12, i0_2 instance13, o7.r0_2 instance14, k0_2 instance15, a7.a_2 instance16, o7.z0_2 instance17) {
        return new m_2(instance, instance2, instance3, instance4, instance5, instance6, instance7, instance8, divPagerBinder, instance10, instance11, instance12, instance13, instance14, instance15, instance16, instance17);
    }

    @Override
    public m_2 get() {
        // Every call queries all seventeen providers in field order, provider through provider17,
        // before m_2 is built. Nothing is cached between calls.
        return newInstance(this.provider.get(), this.provider2.get(), this.provider3.get(), this.provider4.get(), this.provider5.get(), this.provider6.get(), this.provider7.get(), this.provider8.get(), this.provider9.get(), this.provider10.get(), this.provider11.get(), this.provider12.get(), this.provider13.get(), this.provider14.get(), this.provider15.get(), this.provider16.get(), this.provider17.get());
    }
}
