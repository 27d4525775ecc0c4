// Stand-in for EmojiCompat's metadata-loaded callback (Q1.m_2); compile-only (TaskRunner's library branches).
package Q1;

public class m_2 {
    public m_2(Object config, java.util.concurrent.ThreadPoolExecutor executor) {
    }
}
