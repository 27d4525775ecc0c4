package brand.routing;

import U3.y_2;

/** Configures the shared JSON parser. */
public final class JsonConfig extends i4.i_2 implements h4.c_2 {

    public static final JsonConfig instance = new JsonConfig(1);

    @Override
    public final Object m(Object p1) {
        G4.h builder = (G4.h) p1;

        // Applied when NetworkConfig.json is created, so both flags hold for that shared parser.
        builder.c = true;
        builder.d = true;

        return y_2.a;
    }

    public JsonConfig(int arity) {
        super(arity);
    }
}
