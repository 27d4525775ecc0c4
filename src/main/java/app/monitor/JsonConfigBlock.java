package app.monitor;

/**
 * Every constant runs an identical body, setting c and d to true on the G4.h it receives, so index
 * only picks which branch runs.
 */
public final class JsonConfigBlock extends i4.i_2 implements h4.c_2 {
    public final int index;

    public static final JsonConfigBlock CONFIG_0 = new JsonConfigBlock(1, 0);
    public static final JsonConfigBlock CONFIG_1 = new JsonConfigBlock(1, 1);
    public static final JsonConfigBlock CONFIG_2 = new JsonConfigBlock(1, 2);
    public static final JsonConfigBlock CONFIG_3 = new JsonConfigBlock(1, 3);

    public JsonConfigBlock(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public Object m(Object obj) {
        switch (index) {
            case 0: {
                G4.h json = (G4.h)obj;
                
                i4.h.e(json, "$this$Json");
                json.c = true;
                json.d = true;
            } break;

            case 1: {
                G4.h json = (G4.h)obj;
                
                i4.h.e(json, "$this$Json");
                json.c = true;
                json.d = true;
            } break;

            case 2: {
                G4.h json = (G4.h)obj;
                
                i4.h.e(json, "$this$Json");
                json.c = true;
                json.d = true;
            } break;

            default: {
                G4.h json = (G4.h)obj;
                
                i4.h.e(json, "$this$Json");
                json.c = true;
                json.d = true;
            } break;
        }

        return U3.y_2.a;
    }
}
