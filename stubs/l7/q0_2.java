// Stand-in for the SDK class l7.r0_2 builds.
package l7;

public final class q0_2 {
}
