// Stand-in for Play services' Wrappers.packageManager (e3.b_2.a(context).a is the context to ask); compile-only.
package e3;

public final class b_2 {
    public final android.content.Context a;

    private b_2(android.content.Context context) {
        this.a = context;
    }

    public static b_2 a(android.content.Context context) {
        return new b_2(context);
    }
}
