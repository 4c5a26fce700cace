// Stand-in for an SDK type the dependency-injection factories only pass on.
package ui;

public final class Styles {
}
