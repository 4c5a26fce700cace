// Stand-in for an SDK type the dependency-injection factories only pass on.
package history;

public final class HistoryRecord {
}
