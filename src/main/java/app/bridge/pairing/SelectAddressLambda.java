package app.bridge.pairing;

public final class SelectAddressLambda extends i4.i_2 implements h4.c_2 {

    public static final SelectAddressLambda INSTANCE = new SelectAddressLambda(1);

    public SelectAddressLambda(int i) {
        super(i);
    }

    @Override
    public final Object m(Object obj) {
        t2.a_2 config = (t2.a_2) obj;
        i4.h.e(config, "it");
        // Maps a config to its d value. The argument is checked before the read.
        return config.d;
    }
}
