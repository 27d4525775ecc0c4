// Stand-in for Compose UI's TextUnit .sp (androidx.compose.ui.unit.TextUnitKt.b): the size is not used here.
package androidx.compose.ui.unit;

public final class TextUnitKt {
    private TextUnitKt() {
    }

    public static long b(int value) {
        return value;
    }
}
