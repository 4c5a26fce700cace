// Stand-in for the SDK class l7.p0_2 builds; keeps what it is given.
package l7;

public final class o0_2 {
    public final android.content.Context a;
    public final o8.h_2 b;
    public final x_2 c;

    public o0_2(android.content.Context a, o8.h_2 b, x_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
