// Stand-in for Guava's ListenableFuture (x3.a_2): a(listener, executor) is addListener.
package x3;

public interface a_2 extends java.util.concurrent.Future {
    void a(Runnable listener, java.util.concurrent.Executor executor);
}
