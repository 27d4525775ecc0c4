package app.autofocus

import androidx.compose.runtime.MutableState
import app.compose.util.login
import app.display.ui.BridgeRequestReference

class ConfigApplier(
    private val rawText: MutableState<String>,
    private val context: ((Any?, Any?, Any?) -> Unit)?,
    private val scopeJob: BridgeRequestReference,
    private val config: QrScanLabels,
    private val widthSetting: MutableState<Boolean>,
    private val heightSetting: MutableState<String?>,
    private val modeSetting: MutableState<String>,
    private val sourceSetting: MutableState<Boolean>,
    private val valueSetting: MutableState<Boolean>,
) {
    suspend fun run() {
        val text = rawText.value
        // Only leading and trailing whitespace is removed; rawText itself is still passed on
        // untrimmed.
        val normalized = (text as CharSequence).trim()
        val label = normalized.toString()
        // The trailing false is where ForcedConfigApplier passes true. The trimmed text is the
        // label and rawText sits in the value slot.
        login(
            context,
            scopeJob,
            config,
            widthSetting,
            heightSetting,
            modeSetting,
            sourceSetting,
            rawText,
            valueSetting,
            label,
            false,
        )
    }
}
