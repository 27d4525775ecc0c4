package app;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Reads the activity's screen as text and acts on it like a person would (tap, type, long press, back). */
public final class ScreenDriver {
    /** While idling, the main looper's clock follows real time, as on a device (the start command); tests keep it still. */
    public static boolean realTime;

    private final Activity activity;

    public ScreenDriver(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs what is posted to the main thread (state changes, coroutines on Dispatchers.Main), again
     * and again while work done on other threads (network calls) still posts results: until the
     * screen has stayed the same for half a second with no progress indicator (at most 30 s).
     */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> last = lines();
        long stableSince = System.currentTimeMillis();
        long deadline = stableSince + 30_000;
        long clock = stableSince;
        while ((System.currentTimeMillis() - stableSince < 500 || httpCallsRunning() || busy())
                && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long elapsed = realTime ? System.currentTimeMillis() - clock : 0;
            clock += elapsed;
            ShadowLooper.idleMainLooper(elapsed, TimeUnit.MILLISECONDS);
            List<String> now = lines();
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            }
        }
    }

    /** A progress indicator shows anywhere in the window, inside a button or a layout too. */
    private boolean busy() {
        for (View view : all()) {
            boolean spinner = view instanceof Button && ((Button) view).getCompoundDrawablesRelative()[0] instanceof Animatable;
            if ((view instanceof ProgressBar || spinner) && view.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** The app's HTTP calls (sign-in, bridge) still waiting for an answer; an open cloud WebSocket does not count. */
    private static boolean httpCallsRunning() {
        for (okhttp3.Call call : app.network.NetworkModule.INSTANCE.client.dispatcher().runningCalls()) {
            if (!"websocket".equalsIgnoreCase(call.request().header("Upgrade"))) {
                return true;
            }
        }
        return false;
    }

    /** One line per thing on the screen, in order. */
    public List<String> lines() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public String show() {
        StringBuilder sb = new StringBuilder("--- screen ---\n");
        for (String line : lines()) {
            sb.append(line).append('\n');
        }
        return sb.append("--------------").toString();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String tag = view.getTag() instanceof String ? " [tag " + view.getTag() + "]" : "";
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            out.add("field \"" + field.getHint() + "\" = \"" + field.getText() + "\"" + tag + (field.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof Button) {
            String icon = view.getContentDescription() == null ? null : view.getContentDescription().toString();
            String label = icon == null ? "\"" + ((Button) view).getText() + "\"" : "[icon " + icon.substring(icon.lastIndexOf('.') + 1) + "]";
            out.add("button " + label + tag + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.add("text \"" + text + "\"" + tag);
            }
        } else if (view instanceof ProgressBar) {
            out.add("progress" + tag);
        } else if (!tag.isEmpty() && !(view instanceof ViewGroup)) {
            out.add(view.getClass().getSimpleName() + tag);
        } else if (view.getClass().getName().startsWith("androidx.camera")) {
            out.add("camera preview" + tag);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void views(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private List<View> all() {
        List<View> out = new ArrayList<>();
        views(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The view whose text (button, text) or tag is the given one; null if none. */
    public View find(String textOrTag) {
        for (View view : all()) {
            if (textOrTag.equals(view.getTag())) {
                return view;
            }
        }
        // A button before a plain text of the same words (the top bar's "Sign in" title and the "Sign in" button).
        for (View view : all()) {
            if (view instanceof Button && textOrTag.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        for (View view : all()) {
            if (view instanceof TextView && !(view instanceof EditText) && textOrTag.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    public String tap(String textOrTag) {
        View view = find(textOrTag);
        if (view == null) {
            return "nothing called \"" + textOrTag + "\"";
        }
        if (!view.isEnabled()) {
            return "\"" + textOrTag + "\" is disabled";
        }
        view.performClick();
        idle();
        return null;
    }

    public String longPress(String textOrTag) {
        View view = find(textOrTag);
        while (view != null && !view.isLongClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return "nothing to long-press at \"" + textOrTag + "\"";
        }
        view.performLongClick();
        idle();
        return null;
    }

    /** rest is "<hint or tag> <text>": the field whose hint or tag is the longest match at its start. */
    public String type(String rest) {
        EditText best = null;
        String bestKey = "";
        for (View view : all()) {
            if (view instanceof EditText) {
                for (Object key : new Object[] {((EditText) view).getHint(), view.getTag()}) {
                    String name = key == null ? "" : key.toString();
                    if (!name.isEmpty() && (rest.equals(name) || rest.startsWith(name + " ")) && name.length() > bestKey.length()) {
                        best = (EditText) view;
                        bestKey = name;
                    }
                }
            }
        }
        if (best == null) {
            return "no field at the start of \"" + rest + "\"";
        }
        if (!best.isEnabled()) {
            return "field \"" + bestKey + "\" is disabled";
        }
        best.setText(rest.length() > bestKey.length() ? rest.substring(bestKey.length() + 1) : "");
        idle();
        return null;
    }

    public void back() {
        activity.onBackPressed();
        idle();
    }
}
