// Stand-in for ML Kit's event wrapper (A1.i_2, variant 23): R the event details.
package A1;

public final class i_2 {
    public Object R;

    public i_2(int variant) {
    }
}
