// Stand-in for EmojiCompat's DefaultEmojiCompatConfig.create (app.compose.util.Q4_2.a): no font provider here; compile-only (TaskRunner's library branches).
package app.compose.util;

public final class Q4_2 {
    private Q4_2() {
    }

    public static Q1.t_2 a(Object context) {
        return null;
    }
}
