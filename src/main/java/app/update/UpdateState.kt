package app.update

import java.io.File

/** Where the self-updater stands, as its listeners and the screens see it. */
interface UpdateState

/** Nothing to show: no check running, or a shown result has timed out. */
object IdleState : UpdateState

/** A newer APK is downloaded and verified, waiting to be installed. */
data class ReadyUpdate(@JvmField val publishedApk: PublishedApk, @JvmField val file: File) : UpdateState

/** A check, download or install failed; [publishedApk] is the update it was for, if known. */
data class UpdateFailed(@JvmField val publishedApk: PublishedApk?, @JvmField val message: String) : UpdateState
