// Stand-in for the SDK class l7.d1 builds.
package l7;

public final class c1_2 {
}
