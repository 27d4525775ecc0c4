// Stand-in for Compose UI's BlendMode.toPorterDuffMode (AndroidBlendMode_androidKt).
package androidx.compose.ui.graphics;

public final class AndroidBlendMode_androidKt {
    private AndroidBlendMode_androidKt() {
    }

    public static android.graphics.PorterDuff.Mode toPorterDuffMode(int blendMode) {
        // Unlike Compose, unmapped modes all give SRC_OVER.
        return blendMode == 5 ? android.graphics.PorterDuff.Mode.SRC_IN : android.graphics.PorterDuff.Mode.SRC_OVER;
    }
}
