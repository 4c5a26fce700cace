// Stand-in for an SDK type the dependency-injection factories only pass on.
package sessions;

public final class SessionManager {
}
