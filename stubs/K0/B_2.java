// Stand-in for Compose UI's Modifier.pointerInput (K0.B_2.a): a long press on the view runs the gesture block
// on a pointer scope and then the long-press handler the block installed (with no offset).
package K0;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class B_2 {
    private B_2() {
    }

    public static Modifier a(Modifier modifier, Object key, Object block) {
        Function1 longPress = offset -> {
            H_2 scope = new H_2();
            ((Function2) block).invoke(scope, new Continuation<Object>() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                }
            });
            if (scope.a != null) {
                ((Function1) scope.a).invoke(offset);
            }
            return Unit.INSTANCE;
        };
        return modifier.then(new CombinedModifier(null, null, longPress));
    }
}
