// Stand-in for ML Kit's logger options (r3.K4_2).
package r3;

public final class K4_2 {
}
