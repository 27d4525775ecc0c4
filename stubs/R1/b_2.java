// Stand-in for emoji2's flatbuffer table (R1.b_2): MetadataList and MetadataItem; a field offset, O position, R buffer; compile-only.
package R1;

public class b_2 {
    public int O;
    public Object R;

    public int a(int vtableOffset) {
        return 0;
    }
}
