package app.compose.util;

import android.content.Context;

import brand.routing.Circuit;
import brand.routing.StickyContour;

/** The brand this device was last routed to, from the sticky routing choice ("lanmevia_contour_prefs"). */
public final class BrandDetector {
    private BrandDetector() {
    }

    /** The sticky brand domain, or null when none is kept. */
    public static String findDomain(Context context) {
        StickyContour sticky = StickyContour.load(context);
        return sticky != null ? sticky.brandDomain : null;
    }

    /** "yc" when the sticky circuit is YC, "aws" for AWS, null when no circuit is kept. */
    public static String findBrandCode(Context context) {
        StickyContour sticky = StickyContour.load(context);
        if (sticky == null) {
            return null;
        }
        return sticky.circuit == Circuit.YC ? "yc" : "aws";
    }
}
