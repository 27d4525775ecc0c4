// Stand-in for Compose UI's SemanticsPropertyReceiver (V0.i_2).
package V0;

public class i_2 {
}
