// Stand-in for Play services' GmsClientSupervisor connection; compile-only (ConnectionTracker copy).
package com.google.android.gms.common.internal;

public abstract class GmsClientSupervisorConnection implements android.content.ServiceConnection {
}
