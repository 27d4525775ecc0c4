/*
 * Runs one of eight bodies picked by mode, each casting first, second and third to the types it
 * needs, so the constructor arguments must match the mode. Mode 0 shows a bug report send result
 * and then either reopens the form or closes it. Modes 3, 5 and 6 handle camera surface and
 * capture callbacks, and mode 4 loads emoji font metadata. The remaining modes delegate a call or
 * update LiveData.
 */
package app.telemetry;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.compat.ApiCompat;
import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat;
import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.view.PreviewViewImplementation;
import androidx.camera.view.SurfaceViewImplementation;
import com.lanmevia.telemetry.BugReportActivity;
import com.lanmevia.telemetry.R;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose body is chosen by mode; first, second and third are the
 * values that body works on.
 */
public final class TaskRunner
  implements Runnable
{
  public final int mode;
  public final Object first;
  public final Object second;
  public final Object third;

  public TaskRunner(Object first, Object second, Object third, int mode)
  {
    this.mode = mode;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void run()
  {
    switch (this.mode) {
    case 0: {
      SendStatus result = (SendStatus)this.first;
      Intrinsics.checkNotNullParameter(result, "$r");
      BugReportActivity activity = (BugReportActivity)this.second;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      String id = (String)this.third;
      Intrinsics.checkNotNullParameter(id, "$id");
      // Messages follow SendStatus ordinals 0 to 3: sent with the report id, queued, limit and
      // off. Reordering the enum constants changes the message shown, and any other ordinal
      // throws.
      int ordinal = result.ordinal();
      String msg;
      if (ordinal != 0) {
        if (ordinal != 1) {
          if (ordinal != 2) {
            if (ordinal != 3) {
              throw new NoWhenBranchMatchedException();
            }

            msg = activity.getString(R.string.telemetry_result_off);
          } else {
            msg = activity.getString(R.string.telemetry_result_limit);
          }
        } else {
          msg = activity.getString(R.string.telemetry_result_queued);
        }
      } else {
        msg = activity.getString(R.string.telemetry_result_sent, id);
      }
      Intrinsics.checkNotNull(msg);
      Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
      // Only LIMIT keeps the activity open, clearing submitted and re-enabling send so the user
      // can retry. Every other result discards the pending report and finishes the activity.
      if (result == SendStatus.LIMIT) {
        activity.submitted = false;
        View view = activity.send;
        if (view == null) {
          // send is set after construction, and reaching this point before it is set throws.
          Intrinsics.throwUninitializedPropertyAccessException("send");
          throw null;
        }

        view.setEnabled(true);
      } else {
        BugReporter.discardPending(activity.report);
        activity.finish();
      }
      break;
    }
    case 1:
      H.g_2 session = (H.g_2)this.first;
      // Which runnable runs depends on session.j at the time this task runs, not when it was
      // built.
      if (session.j) {
        Runnable runnable = (Runnable)this.second;
        runnable.run();
      } else {
        Runnable acquired = (Runnable)this.third;
        acquired.run();
      }
      break;
    case 2:
      A1.i_2 facade = (A1.i_2)this.first;
      H.p_2 bundle = (H.p_2)this.second;
      Map.Entry entry = (Map.Entry)this.third;
      facade.e(bundle, entry);
      break;
    case 3:
      SurfaceViewImplementation.SurfaceRequestCallback surfaceCallback = ((SurfaceViewImplementation)this.first).mSurfaceRequestCallback;
      surfaceCallback.cancelPreviousRequest();
      SurfaceRequest surfaceRequest = (SurfaceRequest)this.second;
      // A pending invalidation uses up this request: the request is declined, the recreation
      // completer is set to release anyone waiting, and the flag is cleared so the next request is
      // taken.
      if (surfaceCallback.mNeedToInvalidate) {
        surfaceCallback.mNeedToInvalidate = false;
        surfaceRequest.willNotProvideSurface();
        surfaceRequest.mSurfaceRecreationCompleter.set(null);
      } else {
        surfaceCallback.mSurfaceRequest = surfaceRequest;
        surfaceCallback.mOnSurfaceNotInUseListener = (PreviewViewImplementation.OnSurfaceNotInUseListener)this.third;

        Size size = surfaceRequest.mResolution;
        surfaceCallback.mTargetSize = size;
        surfaceCallback.mWasSurfaceProvided = false;
        // If no surface of the right size can be supplied yet, the holder is given the requested
        // size so the view creates a surface of that size.
        if (!surfaceCallback.tryToComplete()) {
          Logger.d("SurfaceViewImpl", "Wait for new Surface creation.");
          surfaceCallback.owner.mSurfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
        }

      }
      break;
    case 4:
      EmojiCompatInitializer.BackgroundDefaultLoader loader = (EmojiCompatInitializer.BackgroundDefaultLoader)this.first;
      MetadataRepoLoaderCallback loaderCallback = (MetadataRepoLoaderCallback)this.second;
      ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)this.third;
      // A device with no emoji font provider gives a null config, which is thrown here. The catch
      // then tells the callback of the failure and shuts down the executor, as it does for any
      // other error.
      try {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(loader.mContext);
        if (config == null) {
          throw new RuntimeException(
            "EmojiCompat font provider not available on this device.");
        }
        FontRequestEmojiCompatConfig.FontRequestMetadataLoader metadataLoader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader)config.mMetadataLoader;
        // The executor is replaced under the loader's own lock before load is called.
        synchronized (metadataLoader.mLock) {
          metadataLoader.mExecutor = threadPoolExecutor;
        }
        config.mMetadataLoader.load(new EmojiCompatInitializer.BackgroundLoaderCallback(loaderCallback, threadPoolExecutor));
      }
      catch (Throwable e) {
        loaderCallback.onFailed(e);
        threadPoolExecutor.shutdown();
      }
      break;
    case 5:
      // Adds the callback to the set and maps it to its executor, updating both collections
      // together.
      Camera2CameraControlImpl.CameraCaptureCallbackSet registry = ((Camera2CameraControlImpl)this.first).mCameraCaptureCallbackSet;
      HashSet set = (HashSet)registry.mCallbacks;
      CameraCaptureCallback callback = (CameraCaptureCallback)this.third;
      set.add(callback);
      ArrayMap arrayMap = (ArrayMap)registry.mCallbackExecutors;
      Executor executor = (Executor)this.second;
      arrayMap.put(callback, executor);
      break;
    case 6:
      CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper = (CameraCaptureSessionCompat.StateCallbackExecutorWrapper)this.first;
      CameraCaptureSession captureSession = (CameraCaptureSession)this.second;
      Surface surface = (Surface)this.third;
      ApiCompat.Api23Impl.onSurfacePrepared(wrapper.mWrappedCallback, captureSession, surface);
      break;
    default:
      androidx.lifecycle.LiveData liveData = (androidx.lifecycle.MutableLiveData)((y3.b_2)this.first).a;
      z.P_2 priority = (z.P_2)this.second;
      z.P_2 next = (z.P_2)this.third;
      // A null priority is skipped. postValue is delivered later on the main thread while setValue
      // applies at once, so observers get next first and then priority.
      if (priority != null) {
        liveData.postValue(priority);
      }
      liveData.setValue(next);
      break;
    }
  }
}
