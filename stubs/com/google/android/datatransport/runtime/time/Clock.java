// Stand-in for datatransport's Clock; compile-only (a ServiceFactory library role no job reaches).
package com.google.android.datatransport.runtime.time;

public interface Clock {
}
