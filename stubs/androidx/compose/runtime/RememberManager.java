// Stand-in for Jetpack Compose runtime's RememberManager, the type of the remember manager that the
// change-list operations are handed; compile-only (the stand-in composer records no change list).
package androidx.compose.runtime;

public interface RememberManager {
}
