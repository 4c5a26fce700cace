// Stand-in for the SDK class l7.u_2 builds; keeps what it is given.
package l7;

public final class t_2 {
    public final android.content.Context a;
    public final q0_2 b;

    public t_2(android.content.Context a, q0_2 b) {
        this.a = a;
        this.b = b;
    }
}
