/*
 * Wraps the enabled flag and the five float settings for zoom, torch, focus, exposure and white
 * balance into one SettingsBlock, in constructor order. It then hands that block to Sync.run
 * together with the given store and a null second argument.
 */
package app.autofocus

import androidx.compose.runtime.MutableState

/**
 * Hands the six states to [Sync.run] as one block on the given [SettingsStore].
 */
class SettingsSync(
    private val enabled: MutableState<Boolean>,
    private val zoomLevel: MutableState<Float>,
    private val torchLevel: MutableState<Float>,
    private val focusMode: MutableState<Float>,
    private val exposureMode: MutableState<Float>,
    private val whiteBalanceMode: MutableState<Float>
) {
    suspend fun run(settings: SettingsStore) {
        val block = SettingsBlock(
            enabled,
            zoomLevel,
            torchLevel,
            focusMode,
            exposureMode,
            whiteBalanceMode
        )
        Sync.run(settings, null, block)
    }
}
