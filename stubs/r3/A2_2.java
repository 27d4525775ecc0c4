// Stand-in for emoji2's Preconditions (r3.A2_2): a checks an argument; compile-only.
package r3;

public final class A2_2 {
    private A2_2() {
    }

    public static void a(String message, boolean condition) {
    }
}
