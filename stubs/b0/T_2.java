// Stand-in for Compose foundation's KeyboardOptions (b0.T_2): a is the keyboard type (3 Number, 8 NumberPassword).
package b0;

public final class T_2 {
    public final int a;

    public T_2(int keyboardType, int defaults) {
        this.a = keyboardType;
    }
}
