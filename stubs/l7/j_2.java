// Stand-in for the SDK class l7.k_2 builds; keeps what it is given.
package l7;

public final class j_2 {
    public final boolean a;

    public j_2(boolean a) {
        this.a = a;
    }
}
