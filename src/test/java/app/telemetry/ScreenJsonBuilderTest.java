/*
 * Checks that the screen JSON built from a collected view tree keeps the tree's shape and node
 * count but drops or masks personal data. An email address in a TextView must be masked, and the
 * text of a numeric password field must not appear at all.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.compose.util.ScreenJsonBuilder;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenJsonBuilderTest {
    @Test public void screenStateKeepsTheTreeButNoSecrets() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView mail = new TextView(activity);
        mail.setText("Receipt to ann@shop.example");
        EditText pin = new EditText(activity);
        // A numeric password field; its text must not reach the JSON.
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pin.setText("4321");
        root.addView(mail);
        root.addView(pin);
        activity.setContentView(root);

        // The budget is filled in by the traversal, and its used count must match the nodes stat
        // in the JSON.
        TraversalBudget budget = new TraversalBudget();
        List tree = ViewInspector.collectViewTree(activity, ViewInspector.rootViews(activity), budget);
        // The nulls leave the optional parts of the screen JSON empty; only the name, the number
        // 5, the tree and the budget are given.
        JSONObject json = ScreenJsonBuilder.buildScreenJson("android:test", 5L, null, null, null, tree, budget, null);
        String text = json.toString();
        // The tree has one top-level entry, the window's root.
        assertEquals(1, json.getJSONArray("tree").length());
        assertEquals(budget.used, json.getJSONObject("stats").getInt("nodes"));
        assertFalse(text.contains("ann@shop.example"));
        assertFalse(text.contains("4321"));
        // The email is replaced with the scrubber's placeholder, not removed with its sentence.
        assertTrue(text.contains("Receipt to [email]"));
    }
}
