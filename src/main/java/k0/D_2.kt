package k0

import V.N_2

import j0.y0_2

class D_2(
    intArgumentCount: Int,
    objectArgumentCount: Int,
    resolvedObjectNames: Int,
) : E_2(intArgumentCount, objectArgumentCount, resolvedObjectNames) {
    /**
     * Takes no arguments; it only calls d() on applier.g(), which must be a j0.j_2.
     */
    override fun a(
        args: N_2,
        applier: j0.d_2<*>,
        slots: y0_2,
        manager: K.d_2,
    ) {
        (applier.g() as j0.j_2).d()
    }

    companion object {
        @JvmField
        val c = D_2(0, 0, 3)
    }
}
