// Stand-in for the Runnable by which androidx.profileinstaller hands a result to its diagnostics callback on
// the executor (variant 2 of a merged Runnable; the only one called).
package androidx.profileinstaller;

public final class ResultRunnable implements Runnable {
    private final int code;
    private final Object loader;
    private final java.io.Serializable data;

    public ResultRunnable(int code, int variant, Object loader, java.io.Serializable data) {
        this.code = code;
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void run() {
        ((app.asset.AssetFileLoader) loader).callback.onResult(code, data);
    }
}
