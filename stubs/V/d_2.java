// Stand-in for Compose foundation's Arrangement.Vertical (V.d_2).
package V;

public class d_2 {
}
