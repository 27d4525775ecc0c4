package app.telemetry

import android.graphics.Typeface
import app.telemetry.AppInfo as DeviceInfo
import app.telemetry.ErrorEvent as TelemetryEvent

import androidx.compose.material3.TextKt

import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.runtime.ComposerImpl

/**
 * Four-argument function whose work is picked by [kind]:
 * 0 relays an event to [Telemetry], 1 resolves a typeface, anything else draws one line of a list.
 */
class MergedFunction4(val kind: Int, val target: Any) : (Any?, Any?, Any?, Any?) -> Any {

    /**
     * The no-argument instance relays events to Telemetry.
     */
    constructor() : this(0, Telemetry)

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any {
        when (kind) {
            0 -> {
                // Each branch casts its arguments unchecked, so a wrong argument type throws
                // ClassCastException.
                val event = first as TelemetryEvent
                val info = second as DeviceInfo
                val session = third as String?
                val time = (fourth as Number).toLong()
                (target as Telemetry).sendRelayed(event, info, session, time)
                return Unit
            }
            1 -> {
                val family = first as c1.q_2
                val weight = second as c1.k_2
                val style = (third as c1.i_2).a
                val synthesis = fourth as c1.j_2
                val intrinsics = target as f1.c_2
                // Only field a of the synthesis argument reaches the lookup.
                val result = (intrinsics.S as c1.e_2).b(family, weight, style, synthesis.a)
                val typeface: Typeface
                // Any result that is not a c1.s_2 is wrapped together with the previous X. Storing
                // the wrapper back into X means the next call builds on it.
                if (result !is c1.s_2) {
                    val tracker = A1.i_2(result, intrinsics.X)
                    intrinsics.X = tracker
                    typeface = tracker.R as Typeface
                } else {
                    typeface = result.O as Typeface
                }
                return typeface
            }
            else -> {
                first as androidx.compose.foundation.lazy.LazyItemScope
                val index = (second as Number).toInt()
                val composer = third as ComposerImpl
                val changed = (fourth as Number).toInt()
                // If bits 0x70 of changed are all clear, 32 or 16 is OR-ed in from
                // composer.changed(index). Otherwise changed is kept as is. For example, changed 0
                // becomes 32 or 16, and changed 0x20 stays 0x20.
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                if ((dirty and 0x2d1) == 144 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // index must be within lines, or lines[index] throws.
                    val lines = target as List<*>
                    // The last line is drawn larger and bold.
                    val isLast = index == lines.lastIndex
                    TextKt.Text(
                        lines[index] as String, null, u2.s_2.b, TextUnitKt.getSp(if (isLast) 56 else 26), null,
                        if (isLast) c1.k_2.U else c1.k_2.Q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131026
                    )
                }
                return Unit
            }
        }
    }
}
