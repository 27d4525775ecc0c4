// Stand-in for ML Kit's BarcodeScanner (L3.a_2).
package L3;

public interface a_2 {
}
