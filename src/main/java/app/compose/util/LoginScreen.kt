@file:JvmName("LoginScreenKt")

package app.compose.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.StructuralEqualityPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.LifecycleOwner
import app.auth.ErrorState
import app.auth.NotConnectedState
import app.auth.PendingState
import app.autofocus.AutoFocusLoop
import app.autofocus.CameraSetupLambda
import app.autofocus.CodeNormalizer
import app.autofocus.LoginContent
import app.autofocus.LoginScreenInvoker
import app.autofocus.PairingLabelsContent
import app.autofocus.QrScanLabels
import app.autofocus.TorchPulse
import app.display.ui.BridgeRequestReference
import androidx.activity.compose.ManagedActivityResultLauncher
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tracking.DetectionTracker

private const val CAMERA_PERMISSION_REQUEST = 0x51C

/** remember { init() } in its own group, as the compiled screens do it. */
@Suppress("UNCHECKED_CAST")
private inline fun <T> remembered(composer: ComposerImpl, key: Int, init: () -> T): T {
    composer.startReplaceableGroup(key)
    var value = composer.rememberedValue()
    if (value === Composer.Companion.Empty) {
        value = init()
        composer.updateRememberedValue(value)
    }
    composer.end(false)
    return value as T
}

/** rememberCoroutineScope(): a scope of the composition, cancelled when it leaves the screen. */
private class CompositionScope(parent: CoroutineContext) : CoroutineScope, RememberObserver {
    override val coroutineContext: CoroutineContext = parent + Job(parent[Job])

    override fun onRemembered() {}

    override fun onAbandoned() {}

    override fun onForgotten() {
        coroutineContext.cancel()
    }
}

/** LaunchedEffect(key) { block() }: runs block in the composition's effect scope, and again (the last run cancelled) when key changes. */
private class LaunchedEffect(var key: Any?) : RememberObserver {
    var job: Job? = null

    override fun onRemembered() {}

    override fun onAbandoned() {}

    override fun onForgotten() {
        job?.cancel()
    }
}

private fun launchedEffect(composer: ComposerImpl, group: Int, key: Any?, block: suspend CoroutineScope.() -> Unit) {
    val effect = remembered(composer, group) { LaunchedEffect(key) }
    if (effect.job == null || effect.key != key) {
        effect.job?.cancel()
        effect.key = key
        effect.job = composer.owner.effectScope.launch(block = block)
    }
}

/** mutableStateOf(value) */
@Suppress("UNCHECKED_CAST")
private fun <T> stateOf(value: T): MutableState<T> = SnapshotStateKt.mutableStateOf(value, StructuralEqualityPolicy.INSTANCE) as MutableState<T>

/**
 * The signed-out sign-in screen: a top bar "Sign in" over LoginContent, which shows the camera
 * permission prompt, the QR scanner or the manual code entry. signIn is used for typed codes, onQr
 * (when given) for scanned ones; both take (code, pin) and suspend.
 */
fun LoginScreen(
    labels: QrScanLabels,
    signIn: BridgeRequestReference,
    showPin: Boolean,
    onQr: Function3<Any?, Any?, Any?, Any?>?,
    composer: ComposerImpl,
    changed: Int,
) {
    val restartGroup = composer.startRestartGroup(-1750475870)
    val context = restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
    val showManualCode = remembered(restartGroup, 1) { SnapshotStateKt.mutableStateOf(false, StructuralEqualityPolicy.INSTANCE) }
    val hasCameraPermission = remembered(restartGroup, 2) {
        SnapshotStateKt.mutableStateOf(context.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED, StructuralEqualityPolicy.INSTANCE)
    }
    val pin = remembered(restartGroup, 3) { SnapshotStateKt.mutableStateOf("", StructuralEqualityPolicy.INSTANCE) }
    val isLoading = remembered(restartGroup, 4) { SnapshotStateKt.mutableStateOf(false, StructuralEqualityPolicy.INSTANCE) }
    val errorMessage = remembered(restartGroup, 5) { SnapshotStateKt.mutableStateOf(null, StructuralEqualityPolicy.INSTANCE) }
    val pinRequired = remembered(restartGroup, 6) { SnapshotStateKt.mutableStateOf(false, StructuralEqualityPolicy.INSTANCE) }
    val code = remembered(restartGroup, 7) { SnapshotStateKt.mutableStateOf("", StructuralEqualityPolicy.INSTANCE) }
    val scope: CoroutineScope = remembered(restartGroup, 8) { CompositionScope(restartGroup.owner.effectScope.coroutineContext) }
    val launcher = remembered(restartGroup, 9) {
        val activity = context as Activity
        ManagedActivityResultLauncher(activity, CAMERA_PERMISSION_REQUEST) { granted: Any? ->
            hasCameraPermission.setValue(granted)
        }.also { (activity as? androidx.activity.ComponentActivity)?.launchers?.add(it) }
    }
    // Scaffold: the top bar above the content, in one column.
    restartGroup.startReplaceableGroup(-483455358)
    restartGroup.startReusableNode()
    restartGroup.createNode(ComposeUiNode.Companion.Constructor)
    Updater.set(ComposeUiNode.Companion.SetMeasurePolicy, restartGroup, androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, Alignment.Companion.Start, restartGroup))
    PairingLabelsContent(labels, 1).invoke(restartGroup, 0)
    LoginContent(showPin, labels, showManualCode, hasCameraPermission, launcher, pin, isLoading, onQr, scope, signIn, errorMessage, pinRequired, code)
        .invoke(androidx.compose.foundation.layout.PaddingValues(), restartGroup, 0)
    restartGroup.end(true)
    restartGroup.end(false)
    restartGroup.endRestartGroup()?.let { it.block = LoginScreenInvoker(labels, signIn, showPin, onQr, changed) }
}

/**
 * The camera preview that reports each newly seen QR code to onScan while enabled; trimInput (an onQr
 * function is given) passes the scanned text on trimmed instead of parsing it as a login link.
 * The back camera's frames go to ImageAnalyzer, the centre is refocused by AutoFocusLoop.
 */
fun QrScanner(enabled: Boolean, onScan: Function1<Any?, Any?>, trimInput: Boolean, composer: ComposerImpl, changed: Int) {
    val restartGroup = composer.startRestartGroup(1338510207)
    val context = restartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
    val previewViewState = remembered(restartGroup, 1) { stateOf<PreviewView?>(null) }
    val executor = remembered(restartGroup, 2) { Executors.newSingleThreadExecutor() }
    val enabledState = remembered(restartGroup, 3) { stateOf(enabled) }
    enabledState.value = enabled
    val sceneMetric = remembered(restartGroup, 4) { AtomicInteger(-1) }
    val scanner = remembered(restartGroup, 5) { BarcodeScannerImpl(executor) }
    val tracker = remembered(restartGroup, 6) { DetectionTracker() }
    val lastDetectionAt = remembered(restartGroup, 7) { SnapshotStateKt.mutableStateOf(0L, StructuralEqualityPolicy.INSTANCE) }
    val overlay = remembered(restartGroup, 8) { SnapshotStateKt.mutableStateOf(null, StructuralEqualityPolicy.INSTANCE) }
    val logTagState = remembered(restartGroup, 9) { SnapshotStateKt.mutableStateOf("QrScanner", StructuralEqualityPolicy.INSTANCE) }
    val onScanState = remembered(restartGroup, 10) { SnapshotStateKt.mutableStateOf(onScan, StructuralEqualityPolicy.INSTANCE) }
    onScanState.setValue(onScan)
    val transformState = remembered(restartGroup, 11) { SnapshotStateKt.mutableStateOf(CodeNormalizer(trimInput), StructuralEqualityPolicy.INSTANCE) }
    val scanFlashToken = remembered(restartGroup, 12) { SnapshotStateKt.mutableStateOf(0, StructuralEqualityPolicy.INSTANCE) }
    val camera = remembered(restartGroup, 13) { stateOf<Camera?>(null) }
    val previewView = remembered(restartGroup, 14) {
        CameraSetupLambda(
            previewViewState, executor, enabledState, sceneMetric, scanner, tracker, lastDetectionAt, overlay,
            logTagState, onScanState, transformState, scanFlashToken, context as LifecycleOwner, camera,
        ).invoke(context) as View
    }
    remembered(restartGroup, 15) {
        val lastFocusTime = stateOf(0L)
        val lastFrameCount = stateOf(-1)
        val loop = AutoFocusLoop(
            enabledState, sceneMetric, logTagState, camera, previewViewState,
            lastFocusTime, lastFocusTime, lastFocusTime, lastFrameCount,
        )
        val focusJob = restartGroup.owner.effectScope.launch { loop.run(this) }
        // When the scanner leaves the screen: stop focusing, release the camera and the analyzer.
        object : RememberObserver {
            override fun onRemembered() {}
            override fun onAbandoned() {}
            override fun onForgotten() {
                focusJob.cancel()
                ProcessCameraProvider.sAppInstance.unbindAll()
                executor.shutdown()
                scanner.close()
            }
        }
    }
    // Each newly seen code (ResultsProcessor raises scanFlashToken) flashes the preview: TorchPulse
    // snaps the white layer over it to full and fades it out. (SlowTorchPulse is the same pulse with
    // a 600 ms fade, for a scanner screen without a caller here, e.g. AutofocusPreviewContent.)
    val flash = remembered(restartGroup, 16) { Animatable<Float, AnimationVector1D>(0f) }
    @Suppress("UNCHECKED_CAST")
    launchedEffect(restartGroup, 17, scanFlashToken.getValue()) { TorchPulse(flash, scanFlashToken as MutableState<Int>).run() }
    (previewView.parent as? ViewGroup)?.removeView(previewView)
    restartGroup.emit(previewView)
    restartGroup.emit(View(context).apply {
        setBackgroundColor(Color.WHITE)
        alpha = flash.value
    })
    restartGroup.endRestartGroup()
}

/**
 * One login attempt with a code (typed, or scanned when fromScan): shows the loading state, calls
 * the sign-in function with (code, pin) and puts the outcome into the screen's states.
 */
suspend fun login(
    onQr: Function3<Any?, Any?, Any?, Any?>?,
    signIn: BridgeRequestReference,
    labels: QrScanLabels,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    pin: MutableState<String>,
    pinRequired: MutableState<Boolean>,
    codeState: MutableState<String>,
    showManualCode: MutableState<Boolean>,
    code: String,
    fromScan: Boolean,
) {
    isLoading.value = true
    errorMessage.value = null
    val call: Function3<Any?, Any?, Any?, Any?> = if (fromScan && onQr != null) onQr else signIn
    val result: Any? = try {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> call.invoke(code, pin.value, cont) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e
    } finally {
        isLoading.value = false
    }
    errorMessage.value = when (result) {
        PendingState.PIN_REQUIRED -> {
            pinRequired.value = true
            // A scanned code that needs a PIN moves to the manual entry, code filled in, for the PIN.
            if (fromScan) {
                codeState.value = code
                showManualCode.value = true
            }
            "This code needs a PIN"
        }
        PendingState.INVALID_PIN -> "Wrong PIN"
        PendingState.ACCESS_DENIED -> "This code expired"
        PendingState.CODE_NOT_FOUND -> "Code not found"
        is NotConnectedState -> String.format("Code %s isn't linked to an account yet", result.code)
        is ErrorState -> result.message
        is Throwable -> result.message ?: result.toString()
        else -> null
    }
}
