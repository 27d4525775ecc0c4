// Stand-in for Material 3's Typography (h0.q1_2): the text styles the code reads.
package h0;

import androidx.compose.ui.text.TextStyle;

public final class q1_2 {
    public final TextStyle f = new TextStyle();
    public final TextStyle h_2 = new TextStyle();
    public final TextStyle j = new TextStyle();
    public final TextStyle k = new TextStyle();
    public final TextStyle l = new TextStyle();
    public final TextStyle o = new TextStyle();
}
