// Part of the Material 3 stand-ins: turns the views a content lambda emitted into the text of a leaf.
package androidx.compose.material3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.Modifier;
import java.util.List;

final class Leaves {
    private Leaves() {
    }

    /** Runs a content lambda (with the given leading arguments) and gives the views it emitted. */
    static List<View> capture(androidx.compose.runtime.ComposerImpl composer, Object content, Object... receiver) {
        composer.startCapture();
        if (content != null) {
            if (receiver.length == 0) {
                ((kotlin.jvm.functions.Function2) content).invoke(composer, 0);
            } else {
                ((kotlin.jvm.functions.Function3) content).invoke(receiver[0], composer, 0);
            }
        }
        return composer.endCapture();
    }

    static String text(List<View> views) {
        StringBuilder sb = new StringBuilder();
        for (View view : views) {
            appendText(sb, view);
        }
        return sb.toString();
    }

    private static void appendText(StringBuilder sb, View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendText(sb, group.getChildAt(i));
            }
        }
    }

    /**
     * A Button calling onClick, with the texts of its content as label; a progress indicator of the content
     * keeps its spinner beside the text (a person sees the button busy), other content views are dropped.
     */
    static void button(androidx.compose.runtime.ComposerImpl composer, Object onClick, Modifier modifier, boolean enabled, Object content) {
        List<View> views = capture(composer, content, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE);
        android.widget.Button button = new android.widget.Button(composer.getContext());
        button.setText(text(views));
        for (View view : views) {
            if (view instanceof android.widget.ProgressBar) {
                android.graphics.drawable.Drawable spinner = ((android.widget.ProgressBar) view).getIndeterminateDrawable();
                button.setCompoundDrawablesRelativeWithIntrinsicBounds(spinner, null, null, null);
            }
        }
        button.setEnabled(enabled);
        if (onClick != null) {
            button.setOnClickListener(v -> ((kotlin.jvm.functions.Function0) onClick).invoke());
        }
        androidx.compose.runtime.ComposerImpl.applyModifier(button, modifier);
        composer.emit(button);
    }

    /** A vertical LinearLayout with the views the content lambdas emitted, in order. */
    static void column(androidx.compose.runtime.ComposerImpl composer, Modifier modifier, Object... contents) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(composer.getContext());
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        for (Object content : contents) {
            if (content != null) {
                for (View view : capture(composer, content)) {
                    layout.addView(view);
                }
            }
        }
        androidx.compose.runtime.ComposerImpl.applyModifier(layout, modifier);
        composer.emit(layout);
    }
}
