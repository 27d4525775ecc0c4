// Stand-in for Compose UI's KeyEventType equality (sameType; 2 is KeyDown); compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.ui.input.key;

public final class KeyEventType {
    public static boolean sameType(int a, int b) {
        return a == b;
    }
}
