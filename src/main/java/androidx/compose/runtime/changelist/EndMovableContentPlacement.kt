/*
 * A change-list operation that reads no arguments and leaves the remember manager untouched;
 * execute acts only on the slots and the applier it is given, and INSTANCE is built with defaults
 * mask 3.
 */
package androidx.compose.runtime.changelist

import V.N_2

import j0.y0_2

import app.compose.util.f7

class EndMovableContentPlacement(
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
        // f7.a runs with index 0 first, and slots.i() is called only after it returns.
        @Suppress("UNCHECKED_CAST")
        f7.a(slots, applier as j0.d_2<Any?>, 0)
        slots.i()
    }

    companion object {
        @JvmField
        val INSTANCE = EndMovableContentPlacement(0, 0, 3)
    }
}
