/*
 * Places a list of nodes at consecutive indices, starting from a value read from an IntRef. For
 * node i it calls the applier's a and then d, both with index start + i.
 */
package androidx.compose.runtime.changelist

import V.N_2

import j0.y0_2

import app.compose.util.e7

class CopyNodesToNewAnchorLocation(
    intArgumentCount: Int,
    objectArgumentCount: Int,
    defaultsMask: Int,
) : Operation(intArgumentCount, objectArgumentCount, defaultsMask) {
    override fun execute(
        args: N_2,
        applier: j0.d_2<*>,
        slots: y0_2,
        manager: androidx.compose.runtime.RememberManager,
    ) {
        val effectiveNodeIndex = (args.e(0) as app.compose.IntRef).value
        val nodes = args.e(1) as List<*>
        @Suppress("UNCHECKED_CAST")
        val target = applier as j0.d_2<Any?>
        for (i in nodes.indices) {
            val node = nodes[i]
            // With a start of 3 and two nodes, the indices used are 3 and 4.
            val index = effectiveNodeIndex + i
            target.a(index, node)
            target.d(index, node)
        }
    }

    override fun objectParamName(parameter: Int): String =
        when {
            e7.a(parameter, 0) -> "effectiveNodeIndex"
            e7.a(parameter, 1) -> "nodes"
            else -> super.objectParamName(parameter)
        }

    companion object {
        /**
         * The operation takes no int arguments and two object arguments.
         */
        @JvmField
        val INSTANCE = CopyNodesToNewAnchorLocation(0, 2, 1)
    }
}
