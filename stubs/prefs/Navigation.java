// Stand-in for an SDK type the dependency-injection factories only pass on.
package prefs;

public final class Navigation {
}
