// Stand-in for an SDK type the dependency-injection factories only pass on.
package handler;

public final class SessionHandler {
}
