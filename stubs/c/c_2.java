// Stand-in for activity-compose's DefaultActivityContentLayoutParams (c.c_2.a).
package c;

public final class c_2 {
    public static final android.view.ViewGroup.LayoutParams a = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
}
