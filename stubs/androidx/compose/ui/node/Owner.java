// Stand-in for Compose UI's Owner: only its semanticsOwner accessor is kept.
package androidx.compose.ui.node;

import androidx.compose.ui.semantics.SemanticsOwner;

public interface Owner {
    SemanticsOwner getSemanticsOwner();
}
