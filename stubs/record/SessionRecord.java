// Stand-in for an SDK type the dependency-injection factories only pass on.
package record;

public final class SessionRecord {
}
