// Stand-in for an ML Kit OnSuccessListener (G1.b_2, variant 4): hands the result to the function.
package G1;

public final class b_2 {
    private final Object target;

    public b_2(Object target, int variant) {
        this.target = target;
    }

    public void a(Object result) {
        ((kotlin.jvm.functions.Function1) target).invoke(result);
    }
}
