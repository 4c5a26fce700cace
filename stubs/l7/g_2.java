// Stand-in for the SDK class l7.h_2 builds; keeps what it is given.
package l7;

public final class g_2 {
    public final o0_2 a;
    public final m_2 b;

    public g_2(o0_2 a, m_2 b) {
        this.a = a;
        this.b = b;
    }
}
