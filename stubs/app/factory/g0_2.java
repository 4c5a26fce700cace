// Stand-in for an SDK type the dependency-injection factories only pass on.
package app.factory;

public final class g0_2 {
}
