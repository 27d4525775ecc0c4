/*
 * Registers broadcast receivers across API levels. When flag bit 4 is set and no permission is
 * given, the receiver is guarded by the app's own package-scoped permission. In that case the code
 * first checks that the app holds the permission and that any app op tied to it is allowed, and
 * throws RuntimeException if not. In every other case it forwards to registerReceiver with only
 * bit 1 of flags kept. A thin wrapper for startForegroundService sits alongside.
 */
package receiver;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.Objects;

public abstract class BroadcastReceiverCompat {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        int permissionResult;
        // Example: flags 5 with no permission take this branch. Flags 4 with a permission skip it
        // and pass 4 & 1 = 0 below.
        if ((flags & 4) != 0 && permission == null) {
            String ownPermission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // -1: permission not granted, -2: app op denied, 0: granted
            permissionResult = -1;
            int myPid = android.os.Process.myPid();
            int myUid = android.os.Process.myUid();
            String packageName = context.getPackageName();
            check:
            if (context.checkPermission(ownPermission, myPid, myUid) != -1) {
                String op = AppOpsManagerCompat.permissionToOp(ownPermission);
                // A permission with no app op counts as granted once checkPermission passes.
                if (op == null) {
                    permissionResult = 0;
                } else {
                    if (packageName == null) {
                        String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                        // With no packages for the uid, the result stays -1 and the exception
                        // below is thrown.
                        if (packagesForUid == null || packagesForUid.length <= 0) {
                            break check;
                        }
                        packageName = packagesForUid[0];
                    }
                    int opResult;
                    int myUid2 = android.os.Process.myUid();
                    String packageName2 = context.getPackageName();
                    // For our own uid and package on API 29+, the op is checked for the Binder
                    // calling uid and then, only if that passes, for this uid. Other cases use a
                    // single AppOpsManagerCompat.noteProxyOpNoThrow check.
                    if (myUid2 == myUid && Objects.equals(packageName2, packageName)) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            AppOpsManager appOpsManager = AppOpsManagerCompat.Api29Impl.getSystemService(context);
                            opResult = AppOpsManagerCompat.Api29Impl.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
                            if (opResult == 0) {
                                opResult = AppOpsManagerCompat.Api29Impl.checkOpNoThrow(appOpsManager, op, myUid, AppOpsManagerCompat.Api29Impl.getOpPackageName(context));
                            }
                        } else {
                            opResult = AppOpsManagerCompat.noteProxyOpNoThrow(ContextCompat.getSystemService(context, AppOpsManager.class), op, packageName);
                        }
                    } else {
                        opResult = AppOpsManagerCompat.noteProxyOpNoThrow(ContextCompat.getSystemService(context, AppOpsManager.class), op, packageName);
                    }
                    // Any op result other than 0 gives -2.
                    permissionResult = opResult != 0 ? -2 : 0;
                }
            }
            if (permissionResult != 0) {
                throw new RuntimeException("Permission " + ownPermission + " is required by your application to receive broadcasts, please add it to your manifest");
            }
            // Uses the four-argument overload, so no flags are passed on this path.
            return context.registerReceiver(receiver, filter, ownPermission, handler);
        }
        // Only bit 1 of flags reaches the platform. For example, flags 3 pass 1.
        return context.registerReceiver(receiver, filter, permission, handler, flags & 1);
    }

    public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
        // Calls the platform method directly, and that method exists only from API 26.
        return context.startForegroundService(intent);
    }
}
