// Stand-in for an SDK type the dependency-injection factories only pass on.
package registry;

public final class SessionRegistry {
}
