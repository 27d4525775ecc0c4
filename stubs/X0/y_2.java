// Stand-in for Compose UI's TextStyle (X0.y_2): no styling is applied here.
package X0;

public final class y_2 {
}
