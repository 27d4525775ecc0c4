// Stand-in for Material 3's OutlinedTextField: an EditText showing the value, its label as hint, enabled as
// given, a password field under a password transformation, calling onValueChange.
package androidx.compose.material3;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
public final class OutlinedTextFieldKt {
    private OutlinedTextFieldKt() {
    }

    public static void OutlinedTextField(String value, Object onValueChange, Modifier modifier, boolean enabled, boolean readOnly, Object textStyle, Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object prefix, Object suffix, Object supportingText, boolean isError, Object visualTransformation, Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object interaction, Object shape, Object colors, androidx.compose.runtime.ComposerImpl composer, int changed, int changed1, int changed2, int defaults) {
        String hint = label != null ? Leaves.text(Leaves.capture(composer, label)) : null;
        EditText field = new EditText(composer.getContext());
        // Only PasswordVisualTransformation is honoured, as an input type, unlike Material 3;
        // readOnly, singleLine, maxLines, icons, isError and non-password keyboard options are
        // ignored.
        if (visualTransformation instanceof PasswordVisualTransformation) {
            boolean number = keyboardOptions instanceof androidx.compose.foundation.text.KeyboardOptions && ((androidx.compose.foundation.text.KeyboardOptions) keyboardOptions).keyboardType == 8;
            field.setInputType(number ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The label becomes a plain hint rather than Material 3's floating label.
        field.setHint(hint);
        field.setText(value);
        field.setEnabled(enabled);
        androidx.compose.runtime.ComposerImpl.applyModifier(field, modifier);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(value)) {
                    ((kotlin.jvm.functions.Function1) onValueChange).invoke(s.toString());
                }
            }
        });
        composer.emit(field);
    }
}
