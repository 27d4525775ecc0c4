package androidx.compose.runtime.changelist

import androidx.compose.runtime.Anchor
import androidx.compose.runtime.ComposerKt.runtimeCheck
import androidx.compose.runtime.SlotTableKt.isNode
import androidx.compose.runtime.SlotTableKt.nodeCount

import V.N_2

import j0.y0_2

import app.compose.util.e7
import app.compose.util.f7

class DetermineMovableContentNodeIndex(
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
        val effectiveNodeIndexOut = args.e(0) as app.compose.IntRef
        val anchor = args.e(1) as Anchor
        @Suppress("UNCHECKED_CAST")
        val target = applier as j0.d_2<Any?>
        val anchorIndex = slots.c(anchor)
        val parentIndex = slots.r

        // The anchor must lie after the current position slots.r.
        runtimeCheck(parentIndex < anchorIndex)

        f7.a(slots, target, anchorIndex)

        val insertCount = slots.r
        // Step outwards until a group accepted by isNode is found, or none is left.
        var searchIndex = slots.t
        while (searchIndex >= 0 && !isNode(slots.b, slots.o(searchIndex))) {
            searchIndex = slots.y(slots.b, searchIndex)
        }

        // Count from just after that group up to the current position.
        var count = 0
        var current = searchIndex + 1
        while (current < insertCount) {
            // Groups that contain insertCount are entered one slot at a time, and one accepted by
            // isNode resets the count. Other groups are skipped whole, adding 1 if isNode accepts them and nodeCount
            // otherwise. For example, skipping groups worth 1 and 3 gives 4.
            if (slots.q(insertCount, current)) {
                if (isNode(slots.b, slots.o(current))) {
                    count = 0
                }
                current++
            } else {
                count +=
                    if (isNode(slots.b, slots.o(current))) {
                        1
                    } else {
                        nodeCount(slots.b, slots.o(current))
                    }
                current += slots.p(current)
            }
        }

        // The same walk continues to the anchor. Entered groups before s that isNode accepts are passed
        // to b and reset the count. Skipped groups add what E() returns.
        while (slots.r < anchorIndex) {
            if (slots.q(anchorIndex, slots.r)) {
                if (slots.r < slots.s) {
                    if (isNode(slots.b, slots.o(slots.r))) {
                        target.b(slots.x(slots.r))
                        count = 0
                    }
                }
                slots.I()
            } else {
                count += slots.E()
            }
        }

        // The walk must stop exactly on the anchor before the count is written out.
        runtimeCheck(slots.r == anchorIndex)
        effectiveNodeIndexOut.value = count
    }

    override fun objectParamName(parameter: Int): String =
        when {
            e7.a(parameter, 0) -> "effectiveNodeIndexOut"
            e7.a(parameter, 1) -> "anchor"
            else -> super.objectParamName(parameter)
        }

    companion object {
        @JvmField
        val INSTANCE = DetermineMovableContentNodeIndex(0, 2, 1)
    }
}
