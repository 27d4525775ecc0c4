// Stand-in for Compose foundation's PaddingValues (V.K_2).
package V;

public final class K_2 {
}
