// Stand-in for an SDK type the dependency-injection factories only pass on.
package s6;

public final class j_2 {
}
