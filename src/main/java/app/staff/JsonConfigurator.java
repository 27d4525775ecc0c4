package app.staff;

import U3.y_2;

public final class JsonConfigurator extends i4.i_2 implements h4.c_2 {
    /**
     * Used by StaffAccessParser to build its JSON instance, which sets two builder flags.
     */
    public static final JsonConfigurator JSON_CONFIG = new JsonConfigurator(1);

    @Override
    public final Object m(Object obj) {
        G4.h builder = (G4.h) obj;
        i4.h.e(builder, "$this$Json");
        builder.c = true;
        builder.d = true;
        return y_2.a;
    }

    public JsonConfigurator(int arity) {
        super(arity);
    }
}
