// Stand-in for androidx.profileinstaller's ProfileInstaller: EMPTY_DIAGNOSTICS, the callback that drops
// every result, and writeProfile (writes nothing here); compile-only.
package androidx.profileinstaller;

import app.asset.AssetLoadCallback;

public final class ProfileInstaller {
    public static final AssetLoadCallback EMPTY_DIAGNOSTICS = new AssetLoadCallback() {
        @Override
        public void onResult(int errorCode, java.io.Serializable data) {
        }

        @Override
        public void onCompressedAsset() {
        }
    };

    private ProfileInstaller() {
    }

    public static void writeProfile(android.content.Context context, java.util.concurrent.Executor executor, AssetLoadCallback callback, boolean forceWrite) {
    }
}
