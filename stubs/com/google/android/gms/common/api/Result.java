// Stand-in for Play services' Result: getStatus.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
