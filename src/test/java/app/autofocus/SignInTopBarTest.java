package app.autofocus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInTopBarTest {
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void topBarShowsSignInTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Q0.n0_2 view = new Q0.n0_2(activity);
        view.setContent(new PairingLabelsContent(new QrScanLabels(), 1));
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        assertEquals(List.of("Sign in"), texts);
    }
}
