// Stand-in for Jetpack Compose runtime's ComposableLambdaKt: composableLambda wraps a block (tracked) in a ComposableLambdaImpl.
package androidx.compose.runtime.internal;

import androidx.compose.runtime.ComposerImpl;

public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    public static ComposableLambdaImpl composableLambda(ComposerImpl composer, int key, Object block) {
        return new ComposableLambdaImpl(key, block, true);
    }
}
