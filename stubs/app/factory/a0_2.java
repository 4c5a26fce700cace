// Stand-in for an SDK type the dependency-injection factories only pass on.
package app.factory;

public final class a0_2 {
}
