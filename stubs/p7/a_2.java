// Stand-in for an SDK type the dependency-injection factories only pass on.
package p7;

public final class a_2 {
}
