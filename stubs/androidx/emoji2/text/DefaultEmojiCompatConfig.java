// Stand-in for emoji2's DefaultEmojiCompatConfig.create: no font provider here; compile-only (TaskRunner's library branches).
package androidx.emoji2.text;

public final class DefaultEmojiCompatConfig {
    private DefaultEmojiCompatConfig() {
    }

    public static FontRequestEmojiCompatConfig create(Object context) {
        return null;
    }
}
