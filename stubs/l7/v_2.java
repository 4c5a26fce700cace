// Stand-in for the SDK class l7.w_2 builds; keeps what it is given.
package l7;

public final class v_2 {
    public final b7.b_2 a;
    public final b7.b_2 b;

    public v_2(b7.b_2 a, b7.b_2 b) {
        this.a = a;
        this.b = b;
    }
}
