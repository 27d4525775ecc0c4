package app.telemetry

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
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
                val family = first as FontFamily
                val weight = second as FontWeight
                val style = (third as FontStyle).value
                val synthesis = fourth as FontSynthesis
                val intrinsics = target as AndroidParagraphIntrinsics
                // Only the value of the synthesis argument reaches the lookup.
                val result = (intrinsics.fontFamilyResolver as FontFamily.Resolver).resolve(family, weight, style, synthesis.value)
                val typeface: Typeface
                // Any result that is not a TypefaceResult.Immutable is wrapped together with the previous resolvedTypefaces. Storing
                // the wrapper back into resolvedTypefaces means the next call builds on it.
                if (result !is TypefaceResult.Immutable) {
                    val tracker = A1.i_2(result, intrinsics.resolvedTypefaces)
                    intrinsics.resolvedTypefaces = tracker
                    typeface = tracker.R as Typeface
                } else {
                    typeface = result.value as Typeface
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
                        if (isLast) FontWeight.Companion.ExtraBold else FontWeight.Companion.Normal, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131026
                    )
                }
                return Unit
            }
        }
    }
}
