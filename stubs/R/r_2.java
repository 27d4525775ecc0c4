// Stand-in for Compose animation-core's Animations (R.r_2): the float spec of one dimension; compile-only.
package R;

public interface r_2 {
    B_2 get(int index);
}
