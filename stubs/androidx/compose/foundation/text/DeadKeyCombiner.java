// Stand-in for Compose foundation's DeadKeyCombiner: the pending dead key; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.foundation.text;

public final class DeadKeyCombiner {
    public Integer deadKeyCode;
}
