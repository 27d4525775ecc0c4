// Stand-in for Compose foundation's KeyboardOptions: the keyboard type (3 Number, 8 NumberPassword).
package androidx.compose.foundation.text;

public final class KeyboardOptions {
    public final int keyboardType;

    public KeyboardOptions(int keyboardType, int defaults) {
        this.keyboardType = keyboardType;
    }
}
