// Stand-in for kotlinx.collections.immutable's MutabilityOwnership as shaded into Compose runtime.
package androidx.compose.runtime.external.kotlinx.collections.immutable.internal;

public final class MutabilityOwnership {
}
