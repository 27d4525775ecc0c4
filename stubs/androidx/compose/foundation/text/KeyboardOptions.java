// Stand-in for Compose foundation's KeyboardOptions (androidx.compose.foundation.text.KeyboardOptions): a is the keyboard type (3 Number, 8 NumberPassword).
package androidx.compose.foundation.text;

public final class KeyboardOptions {
    public final int a;

    public KeyboardOptions(int keyboardType, int defaults) {
        this.a = keyboardType;
    }
}
