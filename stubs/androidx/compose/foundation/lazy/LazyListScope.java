// Stand-in for Compose foundation's LazyListScope: every item is composed at once, in order.
package androidx.compose.foundation.lazy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LazyListScope {
    private final androidx.compose.runtime.ComposerImpl composer;

    public LazyListScope(androidx.compose.runtime.ComposerImpl composer) {
        this.composer = composer;
    }

    public void items(int count, Function1 key, Function1 contentType, Function4 itemContent) {
        // Ignores key and contentType, and composes every item now, not lazily.
        for (int i = 0; i < count; i++) {
            composer.startReplaceableGroup(i);
            itemContent.invoke(LazyItemScope.INSTANCE, i, composer, 0);
            composer.end(false);
        }
    }
}
