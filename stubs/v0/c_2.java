// Stand-in for Compose UI's Alignment.Vertical (v0.c_2).
package v0;

public class c_2 {
}
