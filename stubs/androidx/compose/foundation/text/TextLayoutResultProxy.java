// Stand-in for Compose foundation's TextLayoutResultProxy; compile-only (ActionHandler's text-field key branch, which no job reaches).
package androidx.compose.foundation.text;

public final class TextLayoutResultProxy {
}
