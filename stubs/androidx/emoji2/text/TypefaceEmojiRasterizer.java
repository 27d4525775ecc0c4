// Stand-in for emoji2's TypefaceEmojiRasterizer (the emoji metadata): getMetadataItem, getCodepointsLength; compile-only.
package androidx.emoji2.text;

public class TypefaceEmojiRasterizer {
    public TypefaceEmojiRasterizer(app.telemetry.StateHolder repo, int index) {
    }

    public androidx.emoji2.text.flatbuffer.Table getMetadataItem() {
        return null;
    }

    public int getCodepointsLength() {
        return 0;
    }
}
