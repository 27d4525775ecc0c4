package app.autofocus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click action of the sign-in screen's "Grant camera access" button (variant 11): asks for the
 * camera permission through the screen's launcher.
 */
public final class GrantCameraAction extends Lambda implements Function0 {
    public final int variant;
    public final Object target;

    public GrantCameraAction(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        ((androidx.activity.compose.ManagedActivityResultLauncher) this.target).launch("android.permission.CAMERA");
        return Unit.INSTANCE;
    }
}
