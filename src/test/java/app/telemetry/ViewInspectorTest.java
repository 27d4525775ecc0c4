/*
 * Checks that a touch at the centre of a button resolves to that button as the preferred target,
 * and that the described button becomes a tap step named by its class and label.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewInspectorTest {
    @Test public void tapOnAButtonBecomesAStepNamingIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText("Order 12");
        Button ok = new Button(activity);
        ok.setText("OK");
        // Full width and 100 pixels high each, so title and button lie in separate bands.
        root.addView(title, new LinearLayout.LayoutParams(-1, 100));
        root.addView(ok, new LinearLayout.LayoutParams(-1, 100));
        activity.setContentView(root);
        // Runs the pending layout, so boxOf gets real positions.
        ShadowLooper.idleMainLooper();

        // box holds left, top, width and height, so the point below is the button's centre.
        int[] box = ViewInspector.boxOf(ok);
        // Out-parameters for findTargetAt; preferred receives the view a tap there would address.
        Ref.ObjectRef touched = new Ref.ObjectRef();
        Ref.ObjectRef preferred = new Ref.ObjectRef();
        Ref.ObjectRef node = new Ref.ObjectRef();
        ViewInspector.findTargetAt(box[0] + box[2] / 2f, box[1] + box[3] / 2f, touched, preferred, node,
                activity.getWindow().getDecorView());
        assertSame(ok, preferred.element);

        BugTarget target = ViewInspector.describeView(ok);
        assertEquals("button", target.role);
        // A step at time 1000, not marked as the other case the false flag selects.
        BugStep step = SeverityMapper.INSTANCE.buildEvent(1000L, target, false);
        assertEquals("tap", step.type);
        // The message is built from the view's class name and its text in guillemets.
        assertEquals("tap Button «OK»", step.msg);
    }
}
