// Stand-in for emoji2's EmojiCompatInitializer: its BackgroundDefaultLoader (mContext) and the callback its
// doLoad hands to the metadata loader; compile-only (TaskRunner's library branches).
package androidx.emoji2.text;

public class EmojiCompatInitializer {
    public static class BackgroundDefaultLoader {
        public Object mContext;
    }

    /** The metadata-loaded callback of BackgroundDefaultLoader.doLoad: hands on to the loader callback. */
    public static class BackgroundLoaderCallback {
        public BackgroundLoaderCallback(Object loaderCallback, java.util.concurrent.ThreadPoolExecutor executor) {
        }
    }
}
