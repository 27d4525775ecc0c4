// Stand-in for androidx.core's AppOpsManagerCompat: noteProxyOpNoThrow and permissionToOp, and its Api29Impl,
// over the platform calls.
package androidx.core.app;

public final class AppOpsManagerCompat {
    private AppOpsManagerCompat() {
    }

    public static int noteProxyOpNoThrow(android.app.AppOpsManager appOps, String op, String packageName) {
        return appOps.noteProxyOpNoThrow(op, packageName);
    }

    public static String permissionToOp(String permission) {
        return android.app.AppOpsManager.permissionToOp(permission);
    }

    /** The API 29 calls: checkOpNoThrow, the op package name and the AppOpsManager of a context. */
    public static final class Api29Impl {
        private Api29Impl() {
        }

        public static int checkOpNoThrow(android.app.AppOpsManager appOps, String op, int uid, String packageName) {
            return appOps.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(android.content.Context context) {
            return context.getOpPackageName();
        }

        public static android.app.AppOpsManager getSystemService(android.content.Context context) {
            return context.getSystemService(android.app.AppOpsManager.class);
        }
    }
}
