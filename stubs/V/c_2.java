// Stand-in for Compose foundation's Arrangement.HorizontalOrVertical (V.c_2).
package V;

public class c_2 extends d_2 {
}
