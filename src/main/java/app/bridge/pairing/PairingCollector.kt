/*
 * Runs tap detection as a two-argument suspend lambda: invoke copies it through create with the
 * given PointerInputScope, then starts invokeSuspend. The step counter label moves from 0 to 1
 * when detectTapGestures is called. A resume then only rethrows a failure or returns Unit.
 */
package app.bridge.pairing

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.TapGestureDetectorKt
import app.gestures.CallbackAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.util.SuspendLambdaBase as SuspendLambda

internal class PairingCollector(
    private val callback: () -> Unit,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (PointerInputScope, Continuation<Unit>) -> Any? {
    private var label = 0
    private var scope: Any? = null

    /**
     * Each call gets a fresh instance from create, so label and scope never carry over between
     * invocations.
     */
    override fun invoke(p1: PointerInputScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PairingCollector).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = PairingCollector(callback, completion as Continuation<Any?>)
        collector.scope = value
        return collector
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            check(label == 1) { "call to 'resume' before 'invoke' with coroutine" }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val pointerScope = scope as PointerInputScope
            // Set before the call, so a resume after suspension takes the label-1 branch instead
            // of starting detection again.
            label = 1
            if (TapGestureDetectorKt.detectTapGestures(pointerScope, CallbackAdapter(callback, 3), null, this, 13) === suspended) {
                // The suspended marker is passed up; completion resumes this object later with the
                // detector's result.
                return suspended
            }
        }
        return Unit
    }
}
