// Stand-in for Compose UI's CacheDrawScope (y0.c_2): O the draw context (b() its size), c(block) onDrawBehind;
// compile-only (FilterFunction's drawing branch).
package y0;

public class c_2 {
    public static class Context {
        public long b() {
            return 0L;
        }
    }

    public final Context O = new Context();

    public Object c(Object block) {
        return block;
    }
}
