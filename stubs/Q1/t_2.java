// Stand-in for EmojiCompat's FontRequestEmojiCompatConfig (Q1.t_2): a its metadata loader; compile-only (TaskRunner's library branches).
package Q1;

public class t_2 {
    public s_2 a = new s_2();
}
