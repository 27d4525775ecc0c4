// Stand-in for Play services' CancellationToken.
package com.google.android.gms.tasks;

public class CancellationToken {
}
