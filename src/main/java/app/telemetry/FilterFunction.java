/*
 * Acts as a one-argument Kotlin function whose body is picked by mode, and timeMillis means
 * something different in each mode: a current time in mode 0, a packed colour in mode 1 and a
 * handle position in the default mode. Mode 0 is the predicate RateLimiter.tryAcquire uses to
 * prune stale fingerprints. Mode 1 builds a cached draw block for a cursor handle. The default
 * mode writes cursor handle info into semantics and returns Unit.
 */
package app.telemetry;

import androidx.compose.foundation.text.CursorHandleDrawBlock;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.AndroidBlendMode_androidKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.BlendModeColorFilterHelper;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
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
      // True when the entry's stored time is 60000 ms or more before timeMillis. With timeMillis
      // 100000, a value of 30000 gives 70000 and is removed, while a value of 50000 gives 50000
      // and is kept.
      return Boolean.valueOf(
        this.timeMillis - ((Number)value).longValue() >= 60000L);
    case 1:
      CacheDrawScope drawScope = (CacheDrawScope)argument;
      // The handle is sized to the smaller side of the cache size, so a 40 by 60 area gives a
      // radius of 20.
      float radius = Size.getMinDimension(drawScope.cacheParams.getSize()) / 2f;
      ImageBitmap handleImage = AndroidSelectionHandles_androidKt.createHandleImage(drawScope, radius);
      int sdk = Build.VERSION.SDK_INT;
      long color = this.timeMillis;
      ColorFilter colorFilter;
      // API 29 and later build the filter through the blend mode helper. Older builds convert the
      // same colour to ARGB and the blend mode to a PorterDuff mode, and both paths use the colour
      // held in timeMillis.
      if (sdk >= 29) {
        colorFilter = BlendModeColorFilterHelper.INSTANCE.BlendModeColorFilter(color, 5);
      } else {
        int argb = ColorKt.toArgb(color);
        PorterDuff.Mode porterDuffMode = AndroidBlendMode_androidKt.toPorterDuffMode(5);
        colorFilter = new PorterDuffColorFilter(argb, porterDuffMode);
      }
      return drawScope.onDrawBehind(new CursorHandleDrawBlock(radius, handleImage, new BlendModeColorFilter(color, 5, colorFilter)));
    default:
      SemanticsPropertyReceiver semanticsConfig = (SemanticsPropertyReceiver)argument;
      SemanticsPropertyKey semanticsPropertyKey = androidx.compose.foundation.text.selection.SelectionHandlesKt.SelectionHandleInfoKey;
      androidx.compose.foundation.text.Handle handle = androidx.compose.foundation.text.Handle.Cursor;
      long mills = this.timeMillis;
      int anchor = 2;
      androidx.compose.foundation.text.selection.SelectionHandleInfo cursor =
        new androidx.compose.foundation.text.selection.SelectionHandleInfo(handle, mills, anchor, true);
      semanticsConfig.set(semanticsPropertyKey, cursor);
      return Unit.INSTANCE;
    }
  }
}
