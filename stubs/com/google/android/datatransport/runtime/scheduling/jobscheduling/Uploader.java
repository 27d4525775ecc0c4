// Stand-in for datatransport's Uploader; compile-only (a ServiceFactory library role no job reaches).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

public final class Uploader {
    /**
     * Ignores all arguments; datatransport's Uploader keeps them to upload stored events.
     */
    public Uploader(android.content.Context context, BackendRegistry backendRegistry, EventStore eventStore, WorkScheduler workScheduler, java.util.concurrent.Executor executor, SynchronizationGuard guard, Clock clock) {
    }
}
