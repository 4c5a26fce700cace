// Stand-in for an SDK type the dependency-injection factories only pass on.
package q7;

public final class j_2 {
}
