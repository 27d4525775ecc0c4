// Stand-in for OkHttp's okHttpName (K4.b_2.g; internal in the served jar's okhttp3.internal.Util): "OkHttp".
package K4;

public final class b_2 {
    public static final String g = "OkHttp";

    private b_2() {
    }
}
