// Stand-in for an SDK type the dependency-injection factories only pass on.
package c7;

public final class e_2 {
}
