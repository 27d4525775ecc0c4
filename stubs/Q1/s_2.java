// Stand-in for EmojiCompat's font-request metadata loader (Q1.s_2): d lock, f executor, a(callback) load; compile-only (TaskRunner's library branches).
package Q1;

public class s_2 {
    public final Object d = new Object();
    public java.util.concurrent.Executor f;

    public void a(Object callback) {
    }
}
