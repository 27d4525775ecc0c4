// Stand-in for datatransport's EventStore; compile-only (a ServiceFactory library role no job reaches).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
}
