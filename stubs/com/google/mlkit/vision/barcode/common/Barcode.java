// Stand-in for ML Kit's Barcode: barcodeSource.getRawValue() is the raw value, boundingBox the bounding box
// (upright coordinates).
package com.google.mlkit.vision.barcode.common;

public final class Barcode {
    public static final class BarcodeSource {
        private final String rawValue;

        public BarcodeSource(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    public final BarcodeSource barcodeSource;
    public final android.graphics.Rect boundingBox;

    public Barcode(String rawValue, android.graphics.Rect bounds) {
        this.barcodeSource = new BarcodeSource(rawValue);
        this.boundingBox = bounds;
    }
}
