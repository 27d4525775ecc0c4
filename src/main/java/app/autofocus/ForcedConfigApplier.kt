package app.autofocus

import androidx.compose.runtime.MutableState
import app.compose.util.login
import app.display.ui.BridgeRequestReference

class ForcedConfigApplier(
    private val name: String,
    private val context: ((Any?, Any?, Any?) -> Unit)?,
    private val scopeJob: BridgeRequestReference,
    private val config: QrScanLabels,
    private val widthSetting: MutableState<Boolean>,
    private val heightSetting: MutableState<String?>,
    private val modeSetting: MutableState<String>,
    private val sourceSetting: MutableState<Boolean>,
    private val valueSetting: MutableState<String>,
    private val flagSetting: MutableState<Boolean>,
) {
    suspend fun run() {
        // The name is used exactly as given, with no trimming, unlike ConfigApplier.
        val label = name
        // Passes true where ConfigApplier passes false. Here a String state fills the slot where
        // ConfigApplier passes rawText.
        login(
            context,
            scopeJob,
            config,
            widthSetting,
            heightSetting,
            modeSetting,
            sourceSetting,
            valueSetting,
            flagSetting,
            label,
            true,
        )
    }
}
