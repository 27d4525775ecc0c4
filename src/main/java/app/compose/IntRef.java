package app.compose;

import i4.h;

import app.compose.util.O7;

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
        O7.a(16);
        String num = Integer.toString(hash, 16);
        h.d(num, "toString(this, checkRadix(radix))");
        return "IntRef(element = " + i + ")@" + num;
    }
}
