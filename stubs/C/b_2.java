// Stand-in for CameraX's transformed future (C.b_2, from Futures.transform).
package C;

public class b_2 extends x3.Settable {
}
