/*
 * Fades the target view to match a compound button's checked state: checked restores full opacity
 * and unchecked fades it. Mode 0 treats the target as an image faded to 0.3 alpha, and every other
 * mode treats it as a text view faded to 0.4 alpha.
 */
package app.telemetry;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dims the target view while its checkbox is unchecked; mode 0 dims an image,
 * any other mode dims the steps text.
 */
public final class AlphaToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  /**
   * Fixed at construction; it decides both the cast applied to target and the faded alpha, so a
   * target of the wrong view type fails with a ClassCastException on the first toggle.
   */
  public final int mode;
  public final View target;

  public AlphaToggleListener(View target, int mode)
  {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    float fullAlpha = 1.0f;
    switch (this.mode) {
    case 0: {
      ImageView img = (ImageView)this.target;
      Intrinsics.checkNotNullParameter(img, "$img");
      float alpha;
      if (isChecked) {
        alpha = fullAlpha;
      } else {
        alpha = 0.3f;
      }

      img.setAlpha(alpha);
      return;
    }
    default: {
      TextView stepsText = (TextView)this.target;
      Intrinsics.checkNotNullParameter(stepsText, "$stepsText");
      float alpha;
      if (isChecked) {
        alpha = fullAlpha;
      } else {
        alpha = 0.4f;
      }

      stepsText.setAlpha(alpha);
      return;
    }
    }
  }
}
