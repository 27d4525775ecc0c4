package app.compose;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.CharsKt;

public final class IntRef {
    public int value;

    public IntRef(int i) {
        this.value = i;
    }

    @Override
    public final String toString() {
        int i = this.value;
        int hash = hashCode();
        // Output looks like "IntRef(element = 5)@1b6d3586", with the hash written in base 16.
        CharsKt.checkRadix(16);
        String num = Integer.toString(hash, 16);
        Intrinsics.checkNotNullExpressionValue(num, "toString(this, checkRadix(radix))");
        return "IntRef(element = " + i + ")@" + num;
    }
}
