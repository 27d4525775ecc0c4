package app.util;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Outlined helpers of data-class hashCode and toString. Hash steps take the running
 * hash, the multiplier and the next field, as the callers pass them.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combineString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int combineLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int combineFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String appendAndBuild(StringBuilder sb, String value, String tail) {
        return sb.append(value).append(tail).toString();
    }

    /** Compose's outlined "write the compound key hash" step: Updater.set(setter, key) on the node being built. */
    public static void setCompositeKeyHash(int key, ComposerImpl composer, int value, Object setter) {
        Updater.set(setter, composer, Integer.valueOf(value));
    }

    /** Compose's outlined "materialize the modifier, open the content group" step of a layout. */
    public static void startLayoutContent(int changed, ComposableLambdaImpl materializer, SkippableUpdater updater, ComposerImpl composer, int key) {
        materializer.invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    /** Compose's outlined end of a layout: the four end() calls of content group, node and outer groups. */
    public static void endLayout(ComposerImpl composer, boolean first, boolean second, boolean third, boolean fourth) {
        composer.end(first);
        composer.end(second);
        composer.end(third);
        composer.end(fourth);
    }

    /** Compose's outlined "end the group, start the next one, read its remembered value" step. */
    public static Object endGroupStartNext(ComposerImpl composer, boolean isNode, int key) {
        composer.end(isNode);
        composer.startReplaceableGroup(key);
        return composer.rememberedValue();
    }
}
