package compat;

import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

/** PackageInstaller settings that exist from API 26. */
public final class Api26Compat {
    private Api26Compat() {
    }

    /** The install is the user's own update of the app. */
    public static void configureSession(PackageInstaller.SessionParams sessionParams) {
        sessionParams.setInstallReason(PackageManager.INSTALL_REASON_USER);
    }
}
