package app.autofocus

import androidx.compose.runtime.MutableState
import app.compose.util.login
import app.display.ui.BridgeRequestReference

class ForcedConfigApplier(
    private val code: String,
    private val onQr: ((Any?, Any?, Any?) -> Unit)?,
    private val signIn: BridgeRequestReference,
    private val labels: QrScanLabels,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val pin: MutableState<String>,
    private val pinRequired: MutableState<Boolean>,
    private val codeState: MutableState<String>,
    private val showManualCode: MutableState<Boolean>,
) {
    suspend fun run() {
        // The code is used exactly as given, with no trimming, unlike ConfigApplier.
        // Passes true where ConfigApplier passes false. Here codeState fills the same slot as in
        // ConfigApplier.
        login(
            onQr,
            signIn,
            labels,
            isLoading,
            errorMessage,
            pin,
            pinRequired,
            codeState,
            showManualCode,
            code,
            true,
        )
    }
}
