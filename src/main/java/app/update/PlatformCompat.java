/*
 * Static one-line wrappers around platform calls that exist only on newer API levels, which keeps
 * those references out of callers so they can sit behind version checks, as the install session
 * setup does for API 31.
 */
package app.update;

import android.content.pm.PackageInstaller;
import android.graphics.RenderNode;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class PlatformCompat {
    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }

    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }

    public static void requireUserAction(PackageInstaller.SessionParams sessionParams) {
        // Passes USER_ACTION_NOT_REQUIRED, so the session asks to proceed without a confirmation
        // prompt where the platform allows it.
        sessionParams.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        // Request and response use the same android:text key.
        builder.setValue("android:text", translationRequestValue);
    }

    public static ViewTranslationRequest.Builder newTranslationRequest(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }

    public static TranslationResponseValue getTranslationText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }

    public static void noop() {}
}
