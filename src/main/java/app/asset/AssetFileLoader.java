/*
 * Holds what is needed to open an asset and hand results back on an executor: the executor, a
 * callback, the asset path, a File, and fields for loaded bytes and parsed DexProfileData. The
 * constructor picks a ProfileVersion byte array from the running API level. openAssetStream opens
 * the asset through its file descriptor and tells the callback when the asset is compressed.
 * dispatchResult posts a ResultRunnable that carries this loader and the result onto the executor.
 */
package app.asset;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import androidx.profileinstaller.DexProfileData;
import androidx.profileinstaller.ProfileVersion;
import androidx.profileinstaller.ResultRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
	public final Executor executor;
	public final AssetLoadCallback callback;
	public final String assetPath;
	public final File file;
	public boolean loaded = false;
	public byte[] buffer;
	public DexProfileData[] chunks;

	// Chosen by API level; stays null where no entry applies.
	public final byte[] desiredVersion;

	public AssetFileLoader(final AssetManager assetManager, final Executor executor,
	                       final AssetLoadCallback callback, final String assetPath,
	                       final File file) {
		this.executor = executor;
		this.callback = callback;
		this.assetPath = assetPath;
		this.file = file;

		final int api = Build.VERSION.SDK_INT;
		byte[] version = null;

		// API levels 24 to 34 each map to one ProfileVersion entry. Anything below 24 or above 34 leaves the
		// desiredVersion null.
		if (api <= 34) {
			switch (api) {
				case 31:
				case 32:
				case 33:
				case 34:
					version = ProfileVersion.V015_S;
					break;

				case 28:
				case 29:
				case 30:
					version = ProfileVersion.V010_P;
					break;

				case 27:
					version = ProfileVersion.V009_O_MR1;
					break;

				case 26:
					version = ProfileVersion.V005_O;
					break;

				case 24:
				case 25:
					version = ProfileVersion.V001_N;
					break;

				default:
					break;
			}
		}

		this.desiredVersion = version;
	}

	/**
	 * A FileNotFoundException from openFd makes this return null instead of throwing, so callers
	 * must check for null. Other IOExceptions still propagate, and the callback hears only about
	 * messages that contain "compressed".
	 */
	public FileInputStream openAssetStream(final AssetManager assetManager, final String assetPath) throws IOException {
		FileInputStream stream = null;

		try {
			final AssetFileDescriptor descriptor = assetManager.openFd(assetPath);
			stream = descriptor.createInputStream();
		} catch (final FileNotFoundException e) {
			final String message = e.getMessage();
			if (message != null && message.contains("compressed")) {
				callback.onCompressedAsset();
			}
		}

		return stream;
	}

	public void dispatchResult(final int errorCode, final Serializable data) {
		// The ResultRunnable gets errorCode, data and this loader, and runs on whatever thread the
		// executor uses.
		executor.execute(new ResultRunnable(errorCode, 2, this, data));
	}
}
