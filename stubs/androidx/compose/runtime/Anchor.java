// Stand-in for Jetpack Compose runtime's slot-table Anchor: location is the group it marks.
package androidx.compose.runtime;

public class Anchor {
    public int location;
}
