// Stand-in for an SDK type the dependency-injection factories only pass on.
package a7;

public final class a_2 {
}
