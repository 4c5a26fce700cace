// Stand-in for the SDK class l7.t0_2 builds; keeps what it is given.
package l7;

public final class s0_2 {
    public final s6.j_2 a;
    public final s6.r1_2 b;
    public final s6.k_2 c;
    public final app.factory.b_2 d;

    public s0_2(s6.j_2 a, s6.r1_2 b, s6.k_2 c, app.factory.b_2 d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
