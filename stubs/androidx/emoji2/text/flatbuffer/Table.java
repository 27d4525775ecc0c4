// Stand-in for emoji2's flatbuffer Table, the base of MetadataList and MetadataItem: __offset gives a field
// offset, bb_pos the position, bb the buffer; compile-only.
package androidx.emoji2.text.flatbuffer;

public class Table {
    public int bb_pos;
    public Object bb;

    public int __offset(int vtableOffset) {
        return 0;
    }
}
