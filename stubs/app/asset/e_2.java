// Stand-in for androidx.profileinstaller's ProfileInstaller/ProfileVersion (app.asset.e_2): d..h the profile
// version keys, a the empty diagnostics callback, s writeProfile (writes nothing here); compile-only.
package app.asset;

public final class e_2 {
    public static final byte[] d = {'0', '1', '5', 0};
    public static final byte[] e = {'0', '1', '0', 0};
    public static final byte[] f = {'0', '0', '9', 0};
    public static final byte[] g = {'0', '0', '5', 0};
    public static final byte[] h = {'0', '0', '1', 0};
    public static final AssetLoadCallback a = new AssetLoadCallback() {
        @Override
        public void onResult(int errorCode, java.io.Serializable data) {
        }

        @Override
        public void onCompressedAsset() {
        }
    };

    private e_2() {
    }

    public static void s(android.content.Context context, java.util.concurrent.Executor executor, AssetLoadCallback callback, boolean forceWrite) {
    }
}
