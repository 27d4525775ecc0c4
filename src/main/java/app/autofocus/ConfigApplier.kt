package app.autofocus

import androidx.compose.runtime.MutableState
import app.compose.util.login
import app.display.ui.BridgeRequestReference

class ConfigApplier(
    private val codeState: MutableState<String>,
    private val onQr: ((Any?, Any?, Any?) -> Unit)?,
    private val signIn: BridgeRequestReference,
    private val labels: QrScanLabels,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val pin: MutableState<String>,
    private val pinRequired: MutableState<Boolean>,
    private val showManualCode: MutableState<Boolean>,
) {
    suspend fun run() {
        // Only leading and trailing whitespace is removed; codeState itself is still passed on
        // untrimmed.
        val code = codeState.value.trim()
        // The trailing false is where ForcedConfigApplier passes true. The trimmed text is the
        // code argument.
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
            false,
        )
    }
}
