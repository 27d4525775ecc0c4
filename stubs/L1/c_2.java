// Stand-in for AndroidX DataStore's Data state (L1.c_2; internal in the served jar); compile-only.
package L1;

public class c_2 {
}
