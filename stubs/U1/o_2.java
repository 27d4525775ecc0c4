// Stand-in for AndroidX Fragment (U1.o_2): Y added, S who, h0 child manager, o0 retain instance; compile-only.
package U1;

public class o_2 {
    public boolean Y;
    public String S;
    public Manager h0;
    public boolean o0;

    /** The child FragmentManager: c its fragment store. */
    public static class Manager {
        public app.telemetry.StateHolder c;
    }
}
