// Stand-in for the SDK class l7.b1_2 builds.
package l7;

public final class a1 {
}
