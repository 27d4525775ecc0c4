package app.asset;

import android.view.Choreographer;

// Runs the given Runnable on the next display frame.
public abstract class FramePoster {
	public static void postOnNextFrame(final Runnable runnable) {
		// Choreographer.getInstance() throws unless the calling thread has a Looper.
		Choreographer.getInstance().postFrameCallback(new FrameDispatchCallback(runnable, 0));
	}
}
