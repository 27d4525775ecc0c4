/*
 * Binds and unbinds Android services while keeping a map from each ServiceConnection to itself, so
 * unbind can pass back the instance stored at bind time. bind refuses packages flagged as stopped,
 * records the connection before binding and drops it again on failure, and uses the
 * executor-taking bind on API 29 and up when an executor is given. unbind swallows the three
 * unbind exceptions, so an unknown or repeated unbind does not throw.
 */
package app.connection;

import com.google.android.gms.common.stats.BindServiceApi29;

import com.google.android.gms.common.internal.GmsClientSupervisorConnection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.wrappers.Wrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

// Tracks bound service connections so that unbinding can find the connection that was bound.
public final class ConnectionTracker {
	public static final Object lock = new Object();
	public static volatile ConnectionTracker instance;

	/**
	 * Raw map whose keys and values are both ServiceConnection; bind stores each connection under
	 * itself with putIfAbsent.
	 */
	public final ConcurrentHashMap bindings = new ConcurrentHashMap();

	public void unbind(final Context context, final ServiceConnection connection) {
		// GmsClientSupervisor connections never enter the map, in both bind and unbind, and are unbound directly.
		if (!(connection instanceof GmsClientSupervisorConnection)) {
			ServiceConnection tracked = (ServiceConnection) bindings.get(connection);
			// No entry means the connection was never recorded or was already unbound, so it is
			// unbound as given and the map is left unchanged.
			if (tracked == null) {
				try {
					context.unbindService(connection);
				} catch (final IllegalArgumentException e) {
				} catch (final IllegalStateException e) {
				} catch (final NoSuchElementException e) {
				}
				return;
			}
			try {
				context.unbindService(tracked);
			} catch (final IllegalArgumentException e) {
			} catch (final IllegalStateException e) {
			} catch (final NoSuchElementException e) {
			} finally {
				// Removal sits in finally so the entry is gone even when unbindService throws.
				bindings.remove(connection);
			}
			return;
		}
		try {
			context.unbindService(connection);
		} catch (final IllegalArgumentException e) {
		} catch (final IllegalStateException e) {
		} catch (final NoSuchElementException e) {
		}
	}

	public boolean bind(final Context context, final String callerName,
	            final Intent serviceIntent, final ServiceConnection connection,
	            final Executor executor) {
		final ComponentName componentName = serviceIntent.getComponent();
		if (componentName != null) {
			final String packageName = componentName.getPackageName();
			"com.google.android.gms".equals(packageName);
			// A package that PackageManager cannot find is not treated as stopped; the
			// NameNotFoundException is swallowed and binding goes ahead.
			try {
				final ApplicationInfo appInfo = Wrappers.packageManager(context).context.getPackageManager().getApplicationInfo(packageName, 0);
				if ((appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
					Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
					return false;
				}
			} catch (final PackageManager.NameNotFoundException e) {
			}
		}
		final boolean bound;
		if (!(connection instanceof GmsClientSupervisorConnection)) {
			// Records the connection so that unbind can find it; it is dropped again if binding fails.
			ServiceConnection existing = (ServiceConnection) bindings.putIfAbsent(connection, connection);
			if (existing != null && connection != existing) {
				Log.w("ConnectionTracker",
						String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.",
								connection, callerName, serviceIntent.getAction()));
			}
			boolean didBind = false;
			try {
				final boolean hasExecutor = executor != null;
				if (Build.VERSION.SDK_INT >= 29 && hasExecutor) {
					didBind = BindServiceApi29.bindService(context, serviceIntent, executor, connection);
				} else {
					didBind = context.bindService(serviceIntent, connection, 4225);
				}
			} finally {
				if (!didBind) {
					// The two-argument remove deletes the entry only while it still maps to this
					// connection, and finally also runs if the bind call throws, so a failed
					// binding leaves no entry.
					bindings.remove(connection, connection);
				}
			}
			if (!didBind) {
				return false;
			}
			bound = didBind;
		} else {
			final boolean hasExecutor = executor != null;
			if (Build.VERSION.SDK_INT >= 29 && hasExecutor) {
				bound = BindServiceApi29.bindService(context, serviceIntent, executor, connection);
			} else {
				bound = context.bindService(serviceIntent, connection, 4225);
			}
		}
		return bound;
	}
}
