// Stand-in for datatransport's BackendRegistry; compile-only (a ServiceFactory library role no job reaches).
package com.google.android.datatransport.runtime.backends;

public interface BackendRegistry {
}
