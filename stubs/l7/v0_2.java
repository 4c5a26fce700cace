// Stand-in for the SDK class l7.w0_2 builds; keeps what it is given.
package l7;

public final class v0_2 {
    public final c1_2 a;
    public final s0_2 b;

    public v0_2(c1_2 a, s0_2 b) {
        this.a = a;
        this.b = b;
    }
}
