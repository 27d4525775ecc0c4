// Stand-in for Compose UI's Owner.semanticsOwner accessor (app.compose.platform.SemanticsOwnerProvider).
package app.compose.platform;

public interface SemanticsOwnerProvider {
    app.compose.semantics.SemanticsOwner getSemanticsOwner();
}
