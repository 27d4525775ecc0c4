// Stand-in for a merged shrunk Runnable (b.j_2, variant 2: profileinstaller's result dispatch to the callback).
package b;

public final class j_2 implements Runnable {
    private final int code;
    private final Object loader;
    private final java.io.Serializable data;

    public j_2(int code, int variant, Object loader, java.io.Serializable data) {
        this.code = code;
        this.loader = loader;
        this.data = data;
    }

    @Override
    public void run() {
        ((app.asset.AssetFileLoader) loader).callback.onResult(code, data);
    }
}
