/*
 * Sends a view click to one of three actions picked by mode. Mode 0 clears the report activity's
 * target and hides a row. Mode 1 toggles a text view between visible and gone and relabels the
 * toggle to match. Any other mode runs an update action's handler with an activity. The required
 * types of first and second depend on mode, so a mismatched pairing fails with a
 * ClassCastException on the first click.
 */
package app.telemetry;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.lanmevia.telemetry.BugReportActivity;
import com.lanmevia.telemetry.R;

import app.update.UpdateAction;

/**
 * Click listener whose action is chosen by mode; first and second are the
 * values that action works on.
 */
public final class ClickHandler
  implements View.OnClickListener
{
  public final int mode;
  public final Object first;
  public final KeyEvent.Callback second;

  public ClickHandler(Object first, KeyEvent.Callback second, int mode)
  {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.mode) {
    case 0: {
      BugReportActivity activity = (BugReportActivity)this.first;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      LinearLayout row = (LinearLayout)this.second;
      Intrinsics.checkNotNullParameter(row, "$row");
      activity.target = null;
      row.setVisibility(View.GONE);
      break;
    }
    case 1: {
      TextView stepsText = (TextView)this.first;
      Intrinsics.checkNotNullParameter(stepsText, "$stepsText");
      TextView toggle = (TextView)this.second;
      Intrinsics.checkNotNullParameter(toggle, "$this_apply");
      // Anything not VISIBLE counts as hidden, including INVISIBLE, so the first click on an
      // INVISIBLE text shows it and sets the hide label.
      boolean show = stepsText.getVisibility() != View.VISIBLE;
      stepsText.setVisibility(show ? View.VISIBLE : View.GONE);
      toggle.setText(show ? R.string.telemetry_hide_details : R.string.telemetry_show_details);
      break;
    }
    default: {
      UpdateAction action = (UpdateAction)this.first;
      Intrinsics.checkNotNullParameter(action, "$action");
      Activity activity = (Activity)this.second;
      Intrinsics.checkNotNullParameter(activity, "$activity");
      action.handler.invoke(activity);
      break;
    }
    }
  }
}
