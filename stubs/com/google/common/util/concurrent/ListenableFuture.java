// Stand-in for Guava's ListenableFuture: a future whose listeners run on their executors when it completes.
package com.google.common.util.concurrent;

public interface ListenableFuture extends java.util.concurrent.Future {
    void addListener(Runnable listener, java.util.concurrent.Executor executor);
}
