package app.compose

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposeHelpers {
    val EMPTY = androidx.compose.runtime.internal.ThreadMap(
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
     * Reuses the lambda stored at this group and creates and stores one only when K returns
     * j0.l_2.a.
     */
    fun rememberComposableLambda(composer: j0.p_2, key: Int, block: kotlin.jvm.internal.Lambda<*>): ComposableLambdaImpl {
        composer.U(key.rotateLeft(1))
        val existing = composer.K()
        val lambda: ComposableLambdaImpl = if (existing === j0.l_2.a) {
            ComposableLambdaImpl(key, block, true).also {
                composer.g0(it)
            }
        } else {
            val result = existing as ComposableLambdaImpl
            // On a changed block with P set, scopes in scope and scopes are each passed to q with null and
            // then dropped.
            if (result.block != block) {
                val previous = result.block
                result.block = block
                if (previous != null && result.tracked) {
                    result.scope?.let { scope ->
                        scope.b?.q(scope, null)
                        result.scope = null
                    }
                    result.scopes?.let { groups ->
                        for (index in groups.indices) {
                            val scope = groups[index]
                            scope.b?.q(scope, null)
                        }
                        groups.clear()
                    }
                }
            }
            result
        }
        // Closes the group opened by U on both paths.
        composer.t(false)
        return lambda
    }

    fun isSameOrEquivalent(left: j0.i0_2?, right: j0.i0_2): Boolean = left == null ||
        (
            left is j0.i0_2 &&
                (
                    !left.a() ||
                        left == right ||
                        left.c == right.c
                    )
            )
}
