// Stand-in for kotlinx.collections.immutable's MutabilityOwnership as shaded into Compose runtime (q0.b_2).
package q0;

public final class b_2 {
}
