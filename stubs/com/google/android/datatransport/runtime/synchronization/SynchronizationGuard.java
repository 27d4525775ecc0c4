// Stand-in for datatransport's SynchronizationGuard; compile-only (a ServiceFactory library role no job reaches).
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
}
