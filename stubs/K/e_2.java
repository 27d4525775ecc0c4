// Stand-in for ProcessCameraProvider's CameraX initialisation resolver (K.e_2).
package K;

public final class e_2 {
    public final f a;
    public final x.o_2 c;

    public e_2(f provider, int variant, x.o_2 cameraX) {
        this.a = provider;
        this.c = cameraX;
    }
}
