// Stand-in for EmojiCompat's init callback (app.compose.util.R4_2): a(throwable) onFailed; compile-only (TaskRunner's library branches).
package app.compose.util;

public class R4_2 {
    public void a(Throwable throwable) {
    }
}
