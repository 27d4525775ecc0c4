// Stand-in for a merged OnSuccessListener (variant 4): hands the task's result to a function.
package com.google.android.gms.tasks;

public final class FunctionSuccessListener {
    private final Object target;

    public FunctionSuccessListener(Object target, int variant) {
        this.target = target;
    }

    public void onSuccess(Object result) {
        ((kotlin.jvm.functions.Function1) target).invoke(result);
    }
}
