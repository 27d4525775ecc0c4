/*
 * Takes no arguments; when executed, it casts the applier's g() result to j0.j_2 and calls its
 * d(), leaving slots and manager untouched.
 */
package androidx.compose.runtime.changelist

import V.N_2

import j0.y0_2

class UseCurrentNode(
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
        (applier.g() as j0.j_2).d()
    }

    companion object {
        @JvmField
        val INSTANCE = UseCurrentNode(0, 0, 3)
    }
}
