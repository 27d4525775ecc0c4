// Stand-in for Compose UI's Modifier.pointerInput (SuspendingPointerInputFilterKt): a long press on the view runs
// the gesture block on a pointer scope and then the long-press handler the block installed (with no offset).
package androidx.compose.ui.input.pointer;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuspendingPointerInputFilterKt {
    private SuspendingPointerInputFilterKt() {
    }

    public static Modifier pointerInput(Modifier modifier, Object key, Object block) {
        Function1 longPress = offset -> {
            PointerInputScope scope = new PointerInputScope();
            ((Function2) block).invoke(scope, new Continuation<Object>() {
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(Object result) {
                }
            });
            if (scope.onLongPress != null) {
                ((Function1) scope.onLongPress).invoke(offset);
            }
            return Unit.INSTANCE;
        };
        return modifier.then(new CombinedModifier(null, null, longPress));
    }
}
