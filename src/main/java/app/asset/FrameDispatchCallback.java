package app.asset;

import android.view.Choreographer;

// A Choreographer frame callback that runs the Runnable it was given.
public final class FrameDispatchCallback implements Choreographer.FrameCallback {
	public final Runnable runnable;
	public final int mode;

	public FrameDispatchCallback(final Runnable runnable, final int mode) {
		this.mode = mode;
		this.runnable = runnable;
	}

	@Override
	public void doFrame(final long frameTimeNanos) {
		// Both branches run the Runnable, so mode does not change behaviour.
		switch (mode) {
			case 0:
				runnable.run();
				break;

			default:
				runnable.run();
				break;
		}
	}
}
