package pairs;

/** A key and the value it maps to, as LocaleMapBuilder takes them. */
public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
