// Stand-in for an SDK type the dependency-injection factories only pass on.
package app.factory;

public final class u0_2 {
}
