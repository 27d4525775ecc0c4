// Stand-in for kotlinx.coroutines' Incomplete job state (s4.W_2; internal in the served jar); compile-only.
package s4;

public interface W_2 {
}
