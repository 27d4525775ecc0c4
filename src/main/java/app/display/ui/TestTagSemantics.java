/*
 * Semantics lambdas. Variant 0, testTagSemantics, sets TestTagsAsResourceId to true on the
 * receiver, so Compose exposes testTag values as view resource ids to UI test tools. Variant 1,
 * ignoreBooleanInstance, accepts a Boolean and does nothing with it.
 */
package app.display.ui;

import androidx.compose.ui.semantics.SemanticsPropertiesAndroid;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TestTagSemantics extends Lambda implements Function1 {
    public static final TestTagSemantics testTagSemantics = new TestTagSemantics(1, 0);
    public static final TestTagSemantics ignoreBooleanInstance = new TestTagSemantics(1, 1);
    public final int variant;

    public TestTagSemantics(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) value;
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                SemanticsPropertyKey property = SemanticsPropertiesAndroid.TestTagsAsResourceId;
                property.setValue(receiver, Boolean.TRUE);
                return unit;
            }
            default: {
                ((Boolean) value).booleanValue();
                return unit;
            }
        }
    }
}
