// Stand-in for an SDK type the dependency-injection factories only pass on.
package b7;

public final class b_2 {
}
