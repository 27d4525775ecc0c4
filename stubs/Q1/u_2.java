// Stand-in for emoji2's MetadataRepo.Node (Q1.u_2): a puts an emoji's codepoints; compile-only.
package Q1;

public class u_2 {
    public u_2(int size) {
    }

    public void a(x_2 metadata, int start, int end) {
    }
}
