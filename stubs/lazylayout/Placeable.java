// Stand-in for Compose UI's Placeable as the item animator reads it (lazylayout.Placeable); compile-only (a ServiceFactory library role no job reaches).
package lazylayout;

public class Placeable {
    public Object parentData;
}
