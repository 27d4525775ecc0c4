// Stand-in for emoji2's FontRequestEmojiCompatConfig: mMetadataLoader, its FontRequestMetadataLoader (mLock,
// mExecutor, load(callback)); compile-only (TaskRunner's library branches).
package androidx.emoji2.text;

public class FontRequestEmojiCompatConfig {
    public FontRequestMetadataLoader mMetadataLoader = new FontRequestMetadataLoader();

    public static class FontRequestMetadataLoader {
        public final Object mLock = new Object();
        public java.util.concurrent.Executor mExecutor;

        public void load(Object callback) {
        }
    }
}
