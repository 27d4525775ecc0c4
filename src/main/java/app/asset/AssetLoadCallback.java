/*
 * Receives a loader's result code and data, and a notice when an asset is stored compressed.
 */
package app.asset;

import java.io.Serializable;

public interface AssetLoadCallback {
	void onResult(int errorCode, Serializable data);
	void onCompressedAsset();
}
