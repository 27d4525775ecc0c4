// Stand-in for androidx.core's AppOpsManagerCompat.Api29Impl (q1.d_2): a checkOpNoThrow, b getOpPackageName,
// c the AppOpsManager of a context.
package q1;

public final class d_2 {
    private d_2() {
    }

    public static int a(android.app.AppOpsManager appOps, String op, int uid, String packageName) {
        return appOps.checkOpNoThrow(op, uid, packageName);
    }

    public static String b(android.content.Context context) {
        return context.getOpPackageName();
    }

    public static android.app.AppOpsManager c(android.content.Context context) {
        return context.getSystemService(android.app.AppOpsManager.class);
    }
}
