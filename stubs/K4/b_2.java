// OkHttp's okHttpName under its shrunk name (K4.b_2.g), handed on to the served okhttp3.internal.Util.okHttpName:
// the field is public to Java, but Kotlin reads it as internal (StateHolder.kt, a Kotlin caller, can't name it).
package K4;

public final class b_2 {
    public static final String g = okhttp3.internal.Util.okHttpName;

    private b_2() {
    }
}
