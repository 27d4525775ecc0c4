// Stand-in for CameraX's Preview (x.W_2): n the surface-provider executor (t the default); D takes the surface
// provider. No pictures are drawn.
package x;

import java.util.concurrent.Executor;

public class W_2 {
    public static final Executor t = Runnable::run;
    public Executor n;

    public W_2(z.W_2 config) {
    }

    public void D(Object surfaceProvider) {
    }
}
