package app.telemetry;

import androidx.compose.foundation.text.CursorHandleDrawBlock;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import java.util.Map;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function whose body is chosen by mode: 0 tells whether a map
 * entry's timestamp is at least a minute older than timeMillis, 1 draws with
 * the stored colour, any other mode sets a cursor handle semantics entry.
 */
public final class FilterFunction
  extends Lambda
  implements Function1
{
  public final int mode;
  public final long timeMillis;

  public FilterFunction(long timeMillis, int mode)
  {
    super(1);
    this.mode = mode;
    this.timeMillis = timeMillis;
  }

  @Override
  public final Object invoke(Object argument)
  {
    switch (this.mode) {
    case 0:
      Map.Entry entry = (Map.Entry)argument;
      Intrinsics.checkNotNullParameter(entry, "it");
      Object value = entry.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
      return Boolean.valueOf(
        this.timeMillis - ((Number)value).longValue() >= 60000L);
    case 1:
      y0.c_2 drawScope = (y0.c_2)argument;
      float radius = A0.f.d(drawScope.O.b()) / 2f;
      B0.e_2 handleImage = AndroidSelectionHandles_androidKt.createHandleImage(drawScope, radius);
      int sdk = Build.VERSION.SDK_INT;
      long color = this.timeMillis;
      ColorFilter colorFilter;
      if (sdk >= 29) {
        colorFilter = B0.l_2.a.a(color, 5);
      } else {
        int argb = B0.C_2.t(color);
        PorterDuff.Mode porterDuffMode = B0.C_2.v(5);
        colorFilter = new PorterDuffColorFilter(argb, porterDuffMode);
      }
      return drawScope.c(new CursorHandleDrawBlock(radius, handleImage, new B0.k_2(color, 5, colorFilter)));
    default:
      V0.i_2 semanticsConfig = (V0.i_2)argument;
      V0.s_2 semanticsPropertyKey = androidx.compose.foundation.text.selection.SelectionHandlesKt.SelectionHandleInfoKey;
      androidx.compose.foundation.text.Handle handle = androidx.compose.foundation.text.Handle.Cursor;
      long mills = this.timeMillis;
      int anchor = 2;
      androidx.compose.foundation.text.selection.SelectionHandleInfo cursor =
        new androidx.compose.foundation.text.selection.SelectionHandleInfo(handle, mills, anchor, true);
      semanticsConfig.e(semanticsPropertyKey, cursor);
      return Unit.INSTANCE;
    }
  }
}
