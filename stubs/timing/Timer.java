// Stand-in for an SDK type the dependency-injection factories only pass on.
package timing;

public final class Timer {
}
