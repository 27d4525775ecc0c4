// Stand-in for Compose UI's TextUnit .sp: the size is not used here.
package androidx.compose.ui.unit;

public final class TextUnitKt {
    private TextUnitKt() {
    }

    public static long getSp(int value) {
        return value;
    }
}
