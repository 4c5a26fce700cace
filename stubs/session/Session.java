// Stand-in for an SDK type the dependency-injection factories only pass on.
package session;

public final class Session {
}
