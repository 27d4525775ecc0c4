// Stand-in for androidx.core's ContextCompat.getSystemService (a) and AppOpsManagerCompat.noteProxyOpNoThrow (c) /
// permissionToOp (d), over the platform calls (q1.c_2).
package q1;

public final class c_2 {
    private c_2() {
    }

    public static <T> T a(android.content.Context context, Class<T> service) {
        return context.getSystemService(service);
    }

    public static int c(android.app.AppOpsManager appOps, String op, String packageName) {
        return appOps.noteProxyOpNoThrow(op, packageName);
    }

    public static String d(String permission) {
        return android.app.AppOpsManager.permissionToOp(permission);
    }
}
