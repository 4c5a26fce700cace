// Stand-in for the SDK class l7.q_2 builds; keeps what it is given.
package l7;

public final class p_2 {
    public final c7.e_2 a;

    public p_2(c7.e_2 a) {
        this.a = a;
    }
}
