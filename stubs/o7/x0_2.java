// Stand-in for an SDK type the dependency-injection factories only pass on.
package o7;

public final class x0_2 {
}
