// Stand-in for an SDK type the dependency-injection factories only pass on.
package info;

public final class SessionInfo {
}
