// Stand-in for the SDK class l7.s_2 builds; keeps what it is given.
package l7;

public final class r_2 {
    public final s6.h_2 a;
    public final java.util.concurrent.ExecutorService b;

    public r_2(s6.h_2 a, java.util.concurrent.ExecutorService b) {
        this.a = a;
        this.b = b;
    }
}
