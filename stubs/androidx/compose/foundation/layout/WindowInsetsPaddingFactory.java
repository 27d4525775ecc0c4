// Stand-in for Compose foundation's window-insets padding factory (the composed-modifier lambda that
// windowInsetsPadding builds): gives the modifier back unchanged.
package androidx.compose.foundation.layout;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class WindowInsetsPaddingFactory extends Lambda implements Function3 {
    public WindowInsetsPaddingFactory(int arity, int variant) {
        super(3);
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return modifier;
    }
}
