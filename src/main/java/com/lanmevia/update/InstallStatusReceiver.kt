package com.lanmevia.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.util.Log
import app.update.IdleState
import app.update.ReadyUpdate
import app.update.SelfUpdater
import app.update.UpdateFailed

/** The result of a committed install session: success, a confirmation the user must give, or a failure. */
class InstallStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        val foreground = intent.getBooleanExtra("com.lanmevia.update.FOREGROUND", false)
        Log.i("SampleSelfUpdate", "install status $status (foreground=$foreground)")
        when (status) {
            PackageInstaller.STATUS_SUCCESS -> SelfUpdater.setState(IdleState)
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                @Suppress("DEPRECATION")
                val confirm = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                // Only an install the user started in the foreground asks at once; otherwise on the next resume.
                if (confirm != null && foreground) {
                    context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } else {
                    SelfUpdater.pendingInstallPrompt = true
                }
            }
            else -> SelfUpdater.setState(
                UpdateFailed(
                    (SelfUpdater.state as? ReadyUpdate)?.publishedApk,
                    intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE) ?: "install failed ($status)",
                )
            )
        }
    }
}
