package app.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * onValueChange of a text field: writes the new text into the field's state. Variants 1 to 3 are the
 * sign-in screen's PIN and code fields, 5 to 7 the bridge form's address, port and PIN fields.
 */
public final class TextFieldValueSetter extends Lambda implements Function1 {
    public final int variant;
    public final MutableState state;

    public TextFieldValueSetter(MutableState state, int variant) {
        super(1);
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        String text = (String) value;
        Intrinsics.checkNotNullParameter(text, "it");
        this.state.setValue(text);
        return Unit.INSTANCE;
    }
}
