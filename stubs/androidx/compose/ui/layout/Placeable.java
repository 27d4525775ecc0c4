// Stand-in for Compose UI's Placeable as the item animator reads it; compile-only (a ServiceFactory library role no job reaches).
package androidx.compose.ui.layout;

public class Placeable {
    public Object parentData;
}
