// Stand-in for Compose UI's Shape (J3.b_2).
package J3;

public class b_2 {
}
