// Stand-in for emoji2's EmojiMetadata (Q1.x_2): c the metadata item, b the codepoints length; compile-only.
package Q1;

public class x_2 {
    public x_2(app.telemetry.StateHolder repo, int index) {
    }

    public R1.b_2 c() {
        return null;
    }

    public int b() {
        return 0;
    }
}
