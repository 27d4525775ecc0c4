/*
 * Mutable holder for a single int, so several pieces of code can share one value and update it in
 * place.
 */
package app.compose;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.CharsKt;

public final class IntRef {
    public int value;

    public IntRef(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        int element = this.value;
        int hash = hashCode();
        CharsKt.checkRadix(16);
        // hashCode is Object's identity hash here, and hex keeps the sign, so 255 prints ff and -1
        // prints -1.
        String hashText = Integer.toString(hash, 16);
        Intrinsics.checkNotNullExpressionValue(hashText, "toString(this, checkRadix(radix))");
        return "IntRef(element = " + element + ")@" + hashText;
    }
}
