/*
 * A change-list operation whose execute takes the object array held in its single object argument
 * and hands each element to the applier's b method; the slots and the remember manager go unused,
 * and INSTANCE declares one object argument.
 */
package androidx.compose.runtime.changelist

import V.N_2

import j0.y0_2

import app.compose.util.e7

class Downs(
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
        @Suppress("UNCHECKED_CAST")
        val target = applier as j0.d_2<Any?>
        @Suppress("UNCHECKED_CAST")
        val nodes = args.e(0) as Array<Any>
        // Nodes are passed to b in array order. An empty array does nothing.
        for (node in nodes) target.b(node)
    }

    override fun objectParamName(parameter: Int): String =
        when {
            e7.a(parameter, 0) -> "nodes"
            else -> super.objectParamName(parameter)
        }

    companion object {
        @JvmField
        val INSTANCE = Downs(0, 1, 1)
    }
}
