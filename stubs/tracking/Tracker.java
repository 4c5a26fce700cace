// Stand-in for an SDK type the dependency-injection factories only pass on.
package tracking;

public final class Tracker {
}
