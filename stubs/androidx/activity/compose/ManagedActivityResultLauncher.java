// Stand-in for activity-compose's ManagedActivityResultLauncher for a permission request: launch
// asks the activity for the permission, and the answer comes back to the callback through
// the ComponentActivity stand-in.
package androidx.activity.compose;

public final class ManagedActivityResultLauncher {
    private final android.app.Activity activity;
    private final kotlin.jvm.functions.Function1 onResult;
    private final int requestCode;

    public ManagedActivityResultLauncher(android.app.Activity activity, int requestCode, kotlin.jvm.functions.Function1 onResult) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.onResult = onResult;
    }

    public void launch(Object permission) {
        activity.requestPermissions(new String[]{(String) permission}, requestCode);
    }

    /** Hands the answer of the request with this launcher's code to the callback; gives false for other codes. */
    public boolean deliver(int code, int[] grantResults) {
        if (code != requestCode) {
            return false;
        }
        onResult.invoke(grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED);
        return true;
    }
}
