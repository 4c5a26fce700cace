// Stand-in for an SDK type the dependency-injection factories only pass on.
package o8;

public final class h_2 {
}
