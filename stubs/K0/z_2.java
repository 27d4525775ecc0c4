// Stand-in for Compose UI's PositionCalculator (K0.z_2); compile-only.
package K0;

public interface z_2 {
}
