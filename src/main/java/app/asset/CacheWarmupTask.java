/*
 * Writes the app profile through ProfileInstaller.writeProfile with a direct executor and empty
 * diagnostics. In mode 0 it does this by scheduling a mode-1 copy of itself onto a new
 * single-thread pool; otherwise it runs on the calling thread.
 */
package app.asset;

import android.content.Context;

import androidx.profileinstaller.DirectExecutor;
import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Mode 0 hands the work to a single background thread; any other mode runs it directly.
public final class CacheWarmupTask implements Runnable {
	public final int mode;
	public final Context context;

	public CacheWarmupTask(final Context context, final int mode) {
		this.mode = mode;
		this.context = context;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0:
				// With a core size of 0, a maximum of 1 and a keep-alive of 0, one worker runs the
				// task and ends once it is idle.
				new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>())
						.execute(new CacheWarmupTask(context, 1));
				break;

			default:
				final DirectExecutor directExecutor = new DirectExecutor();
				ProfileInstaller.writeProfile(context, directExecutor, ProfileInstaller.EMPTY_DIAGNOSTICS, false);
				break;
		}
	}
}
