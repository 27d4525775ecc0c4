// Stand-in for Compose UI's Owner: only its semanticsOwner accessor is kept.
package androidx.compose.ui.node;

public interface Owner {
    app.compose.semantics.SemanticsOwner getSemanticsOwner();
}
