package app.telemetry;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.lanmevia.telemetry.BugReportActivity;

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
      int i = BugReportActivity.defaultMode;
      BugReportActivity activity = (BugReportActivity)this.first;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      LinearLayout row = (LinearLayout)this.second;
      Intrinsics.checkNotNullParameter(row, "$row");
      activity.target = null;
      row.setVisibility(View.GONE);
      break;
    }
    case 1: {
      int i = BugReportActivity.defaultMode;
      TextView stepsText = (TextView)this.first;
      Intrinsics.checkNotNullParameter(stepsText, "$stepsText");
      TextView toggle = (TextView)this.second;
      Intrinsics.checkNotNullParameter(toggle, "$this_apply");
      boolean show = stepsText.getVisibility() != 0;
      stepsText.setVisibility(show ? 0 : 8);
      toggle.setText(show ? 2131558458 : 2131558459);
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
