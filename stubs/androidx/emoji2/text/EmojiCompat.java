// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback: onFailed; compile-only (TaskRunner's library branches).
package androidx.emoji2.text;

public class EmojiCompat {
    public static class MetadataRepoLoaderCallback {
        public void onFailed(Throwable throwable) {
        }
    }
}
