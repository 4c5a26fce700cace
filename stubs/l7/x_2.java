// Stand-in for the SDK class l7.y_2 builds.
package l7;

public final class x_2 {
}
