package k0

import V.N_2

import j0.y0_2

import app.compose.util.e7

class j_2(
    intArgumentCount: Int,
    objectArgumentCount: Int,
    resolvedObjectNames: Int,
) : E_2(intArgumentCount, objectArgumentCount, resolvedObjectNames) {
    override fun a(
        args: N_2,
        applier: j0.d_2<*>,
        slots: y0_2,
        manager: K.d_2,
    ) {
        @Suppress("UNCHECKED_CAST")
        val target = applier as j0.d_2<Any?>
        @Suppress("UNCHECKED_CAST")
        val nodes = args.e(0) as Array<Any>
        // Nodes are passed to b in array order. An empty array does nothing.
        for (node in nodes) target.b(node)
    }

    override fun c(i: Int): String =
        when {
            e7.a(i, 0) -> "nodes"
            else -> super.c(i)
        }

    companion object {
        @JvmField
        val c = j_2(0, 1, 1)
    }
}
