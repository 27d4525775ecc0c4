// Stand-in for datatransport's WorkScheduler; compile-only (a ServiceFactory library role no job reaches).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public interface WorkScheduler {
}
