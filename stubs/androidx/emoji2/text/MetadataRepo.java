// Stand-in for emoji2's MetadataRepo.Node: put adds an emoji's codepoints; compile-only.
package androidx.emoji2.text;

public class MetadataRepo {
    public static class Node {
        public Node(int size) {
        }

        public void put(TypefaceEmojiRasterizer metadata, int start, int end) {
        }
    }
}
