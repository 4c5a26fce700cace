// Stand-in for an SDK type the dependency-injection factories only pass on.
package logging;

public final class Logger {
}
