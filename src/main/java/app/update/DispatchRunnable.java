/*
 * Performs a one-shot job on whatever thread runs it, with flag as the job's single boolean input.
 * The install job streams a downloaded APK into a PackageInstaller session and commits it with a
 * broadcast back to InstallStatusReceiver, turning any failure into an UpdateFailed state. The two
 * camera jobs store a flag and then act only on the transition: a reopen for the camera, and
 * either a deferred update or a cancelled future for the control.
 */
package app.update;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import com.lanmevia.update.InstallStatusReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.CameraTask;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import compat.Api26Compat;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl.OperationCanceledException;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of three jobs chosen by kind, and target must have that job's type. 0 installs a
 * ReadyUpdate, 1 sets a Camera2CameraImpl's resuming flag, and any other value applies the active flag
 * to a Camera2CameraControl.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Zero adds no bits when OR-ed into the PendingIntent flags below API 31.
        int mutableFlag = 0;
        switch (this.kind) {
            case 0:
                // For the install job, flag tells whether the update was started in the
                // foreground; it travels to the status receiver as an intent extra.
                boolean foreground = this.flag;
                ReadyUpdate readyUpdate = (ReadyUpdate) this.target;
                Intrinsics.checkNotNullParameter(readyUpdate, "$ready");
                PackageInstaller packageInstaller = SelfUpdater.requireApplication().getPackageManager().getPackageInstaller();
                Intrinsics.checkNotNullExpressionValue(packageInstaller, "getPackageInstaller(...)");
                // Stays -1 until createSession succeeds, so the failure path abandons a session
                // only when one exists.
                int sessionId = -1;
                Throwable failure = null;
                try {
                    // A full install replaces the whole app package rather than adding splits to
                    // it.
                    PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
                    sessionParams.setAppPackageName(SelfUpdater.requireApplication().getPackageName());
                    File file = readyUpdate.file;
                    // The declared size is the file's length on disk, and the same length bounds
                    // openWrite below.
                    sessionParams.setSize(file.length());
                    if (Build.VERSION.SDK_INT >= 26) {
                        Api26Compat.configureSession(sessionParams);
                    }
                    if (Build.VERSION.SDK_INT >= 31) {
                        PlatformCompat.requireUserAction(sessionParams);
                    }
                    sessionId = packageInstaller.createSession(sessionParams);
                    PackageInstaller.Session session = packageInstaller.openSession(sessionId);
                    try {
                        // The APK is written as the single entry base.apk, starting at offset 0.
                        OutputStream output = session.openWrite("base.apk", 0L, file.length());
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                // Copies with a 64 KiB buffer.
                                ByteStreamsKt.copyTo(fileInputStream, output, 65536);
                            } catch (Throwable inputError) {
                                // Closes the input while keeping the copy error as the one
                                // rethrown.
                                CloseableKt.closeFinally(fileInputStream, inputError);
                                throw inputError;
                            }
                            CloseableKt.closeFinally(fileInputStream, null);
                            // Flushes the written bytes to storage before the stream is closed and
                            // the session committed.
                            session.fsync(output);
                        } catch (Throwable outputError) {
                            CloseableKt.closeFinally(output, outputError);
                            throw outputError;
                        }
                        // The output has to be closed before commit, which seals the session
                        // against further writes.
                        CloseableKt.closeFinally(output, null);
                        Application application = SelfUpdater.requireApplication();
                        Intent intent = new Intent(application, InstallStatusReceiver.class).setAction("com.lanmevia.update.INSTALL_STATUS").putExtra("com.lanmevia.update.FOREGROUND", foreground);
                        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                        // FLAG_MUTABLE on API 31+, always FLAG_UPDATE_CURRENT
                        if (Build.VERSION.SDK_INT >= 31) {
                            mutableFlag = PendingIntent.FLAG_MUTABLE;
                        }
                        // Using sessionId as the request code gives each session its own
                        // PendingIntent, so FLAG_UPDATE_CURRENT refreshes only that session's
                        // extras.
                        session.commit(PendingIntent.getBroadcast(SelfUpdater.requireApplication(), sessionId, intent, PendingIntent.FLAG_UPDATE_CURRENT | mutableFlag).getIntentSender());
                    } catch (Throwable sessionError) {
                        CloseableKt.closeFinally(session, sessionError);
                        throw sessionError;
                    }
                    CloseableKt.closeFinally(session, null);
                    Log.i("SampleSelfUpdate", "session " + sessionId + " committed (foreground=" + foreground + ")");
                    // Success returns here and skips the failure handling below.
                    return;
                } catch (Throwable installError) {
                    // Catches every Throwable, including errors thrown while closing the session.
                    failure = installError;
                }
                Log.w("SampleSelfUpdate", "install session failed", failure);
                if (sessionId >= 0) {
                    try {
                        // Releases the half-written session; an error from abandoning is caught
                        // and dropped, so the failure state is still published.
                        packageInstaller.abandonSession(sessionId);
                    } catch (Throwable abandonError) {
                        ResultKt.createFailure(abandonError);
                    }
                }
                // The failure keeps the apk descriptor, so the state still names the update that
                // failed.
                SelfUpdater.setState(new UpdateFailed(readyUpdate.publishedApk, SelfUpdater.errorMessage(failure)));
                return;
            case 1:
                Camera2CameraImpl camera = (Camera2CameraImpl) this.target;
                boolean enabled = this.flag;
                // The flag is stored whether or not a reopen follows.
                camera.mIsActiveResumingMode = enabled;
                // A reopen runs only when the mode is being enabled and its state is 2.
                if (enabled && camera.mState == 2) {
                    camera.tryForceOpenCameraDevice(false);
                    return;
                }
                return;
            default:
                Camera2CameraControl cameraControl = (Camera2CameraControl) this.target;
                boolean active = this.flag;
                // Setting the current value again does nothing.
                if (cameraControl.mIsActive != active) {
                    cameraControl.mIsActive = active;
                    if (active) {
                        if (cameraControl.mPendingUpdate) {
                            Camera2CameraControlImpl cameraControlImpl = cameraControl.mCamera2CameraControlImpl;
                            cameraControlImpl.getClass();
                            // Runs the deferred update on the control implementation's executor,
                            // then clears the pending mark so it runs once per activation.
                            CameraTask cameraTask = new CameraTask(cameraControlImpl, 1);
                            cameraControlImpl.mExecutor.execute(cameraTask);
                            cameraControl.mPendingUpdate = false;
                            return;
                        }
                        return;
                    }
                    // Going inactive fails any outstanding request future and drops it so it
                    // cannot be completed a second time.
                    Completer completer = cameraControl.mCompleter;
                    if (completer != null) {
                        completer.setException(new OperationCanceledException("The camera control has became inactive."));
                        cameraControl.mCompleter = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
