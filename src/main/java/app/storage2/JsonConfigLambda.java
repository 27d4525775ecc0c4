package app.storage2;

import U3.y_2;

/**
 * Single shared configurator that AuthErrors hands to v0_2.a when building its JSON parser.
 */
public final class JsonConfigLambda extends i4.i_2 implements h4.c_2 {
    public static final JsonConfigLambda instance = new JsonConfigLambda(1);

    @Override
    public final Object m(Object obj) {
        G4.h config = (G4.h) obj;
        i4.h.e(config, "$this$Json");
        config.c = true;
        config.d = true;
        return y_2.a;
    }

    public JsonConfigLambda(int i) {
        super(i);
    }
}
