/*
 * No-argument suppliers bound to the application. Variant 0 resolves a brand domain from the
 * initialized BrandHolder, then from a saved manual domain, then by detection, and may return
 * null. Variant 1 returns a support code younger than one day, first from
 * SupportCodeManager.cachedCode and then from shared preferences, and refreshes the memory cache
 * on a preference hit. The default variant loads a code through DelayedSupportCodeLoader and
 * blocks until the load finishes. Preference and loader failures are caught and returned as null.
 */
package app.display.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmevia.customerdisplay.CustomerDisplayApp;

import app.compose.util.BrandDetector;

import brand.routing.BrandHolder;
import brand.routing.BrandRegistry;

import kotlinx.coroutines.BuildersKt;

import support.DelayedSupportCodeLoader;
import support.SupportCodeManager;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SupportInfoProvider extends Lambda implements Function0 {
    public final int variant;
    public final CustomerDisplayApp app;

    public SupportInfoProvider(CustomerDisplayApp app, int variant) {
        super(0);
        this.variant = variant;
        this.app = app;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Context context = app;
                Intrinsics.checkNotNullParameter(context, "context");
                // Once BrandHolder is initialized its current brand wins, and preferences are not
                // read.
                if (BrandHolder.initialized) {
                    return BrandHolder.currentBrand.domain;
                }
                try {
                    SharedPreferences contour = context.getApplicationContext().getSharedPreferences("lanmevia_contour_prefs", Context.MODE_PRIVATE);
                    String manual = contour.getString("manual_brand_domain", null);
                    // A saved domain counts only when it is non-null and StringsKt.isBlank rejects it;
                    // otherwise detection runs next.
                    String domain = (manual == null || StringsKt.isBlank(manual)) ? null : manual;
                    if (domain != null) {
                        return domain;
                    }
                    // Reached only when no usable manual domain was saved.
                    String autoDomain = BrandDetector.findDomain(context);
                    if (autoDomain != null) {
                        return autoDomain;
                    }
                    // A detected brand code of "yc" maps to BrandRegistry.regionalBrand's domain;
                    // any other code, or none, gives null.
                    return Intrinsics.areEqual(BrandDetector.findBrandCode(context), "yc") ? BrandRegistry.regionalBrand.domain : null;
                } catch (Exception unused) {
                    return null;
                }
            }
            case 1: {
                Context context = this.app;
                Intrinsics.checkNotNullParameter(context, "context");
                long now = System.currentTimeMillis();
                // A support code stays valid for one day
                Pair cached = SupportCodeManager.cachedCode;
                if (cached != null) {
                    String code = (String) cached.getFirst();
                    long cachedTime = ((Number) cached.getSecond()).longValue();
                    // Example: a code saved at t and read at t + 86,399,999 is returned. At t +
                    // 86,400,000, or with a clock earlier than t, the age check fails and
                    // preferences are tried.
                    if (0 <= now - cachedTime) {
                        long age = now - cachedTime;
                        if (age < 86400000) {
                            return code;
                        }
                    }
                }
                try {
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("lanmevia_support_code", Context.MODE_PRIVATE);
                    String storedCode = prefs.getString("sc", null);
                    // A code with no "at" entry gets savedAt 0, so its age equals the whole
                    // current time and it is rejected.
                    long savedAt = prefs.getLong("at", 0);
                    String validCode = null;
                    if (storedCode != null) {
                        long cacheAge = now - savedAt;
                        // The memory cache is refilled with the stored save time, not now, so the
                        // one-day window is still measured from the original save.
                        if (0 <= cacheAge && cacheAge < 86400000 && SupportCodeManager.FULL_CODE_PATTERN.matches(storedCode)) {
                            SupportCodeManager.cachedCode = new Pair(storedCode, Long.valueOf(savedAt));
                            validCode = storedCode;
                        }
                    }
                    // null when no code is stored, when it is expired or dated in the future, or
                    // when FULL_CODE_PATTERN does not match.
                    return validCode;
                } catch (Exception unused) {
                    return null;
                }
            }
            default: {
                CustomerDisplayApp context = this.app;
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    // runBlocking holds the calling thread until DelayedSupportCodeLoader.load
                    // completes, and the result is cast to String.
                    Object loaded = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2<Object, Object, Object>) (scope, continuation) -> new DelayedSupportCodeLoader(context).load((Continuation) continuation));
                    return (String) loaded;
                } catch (Exception unused) {
                    return null;
                }
            }
        }
    }
}
