package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ThreadMap

object ComposeHelpers {
    val EMPTY = ThreadMap(
        0,
        LongArray(0),
        Array<Any?>(0) { null },
    )

    /**
     * pos 12 gives shift 1 + 2 * 3 = 7, so bits shl 7.
     */
    fun computeShift(bits: Int, pos: Int): Int {
        val shift = 1 + (pos % 10) * 3
        return bits shl shift
    }

    /**
     * Reuses the lambda stored at this group and creates and stores one only when rememberedValue returns
     * Composer.Companion.Empty.
     */
    fun rememberComposableLambda(composer: ComposerImpl, key: Int, block: kotlin.jvm.internal.Lambda<*>): ComposableLambdaImpl {
        composer.startReplaceableGroup(key.rotateLeft(1))
        val existing = composer.rememberedValue()
        val lambda: ComposableLambdaImpl = if (existing === Composer.Companion.Empty) {
            ComposableLambdaImpl(key, block, true).also {
                composer.updateRememberedValue(it)
            }
        } else {
            val result = existing as ComposableLambdaImpl
            // On a changed block with tracked set, scope and each of the scopes are passed to invalidate with null and
            // then dropped.
            if (result.block != block) {
                val previous = result.block
                result.block = block
                if (previous != null && result.tracked) {
                    result.scope?.let { scope ->
                        scope.owner?.invalidate(scope, null)
                        result.scope = null
                    }
                    result.scopes?.let { groups ->
                        for (index in groups.indices) {
                            val scope = groups[index]
                            scope.owner?.invalidate(scope, null)
                        }
                        groups.clear()
                    }
                }
            }
            result
        }
        // Closes the group opened by startReplaceableGroup on both paths.
        composer.end(false)
        return lambda
    }

    fun isSameOrEquivalent(left: RecomposeScopeImpl?, right: RecomposeScopeImpl): Boolean = left == null ||
        (
            left is RecomposeScopeImpl &&
                (
                    !left.valid ||
                        left == right ||
                        left.anchor == right.anchor
                    )
            )
}
