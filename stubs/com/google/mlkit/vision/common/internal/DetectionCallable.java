// Stand-in for ML Kit's detection callable: decodes QR codes in the input image with zxing.
// Plane 0 of a media image (luminance) or the pixels of a bitmap are read; the boxes are given in upright
// coordinates, as ML Kit gives them.
package com.google.mlkit.vision.common.internal;

import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.InputImage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class DetectionCallable implements Callable<List<Barcode>> {
    private final InputImage image;

    /**
     * The detector is ignored; ML Kit's callable runs detection through it.
     */
    public DetectionCallable(BarcodeScannerImpl detector, InputImage image) {
        this.image = image;
    }

    @Override
    public List<Barcode> call() throws Exception {
        LuminanceSource source;
        int width;
        int height;
        if (image.mediaImage != null) {
            android.media.Image.Plane plane = image.mediaImage.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            buffer.rewind();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            width = image.mediaImage.getWidth();
            height = image.mediaImage.getHeight();
            source = new PlanarYUVLuminanceSource(bytes, plane.getRowStride(), height, 0, 0, width, height, false);
        } else {
            width = image.bitmap.getWidth();
            height = image.bitmap.getHeight();
            int[] pixels = new int[width * height];
            image.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are sought, whereas ML Kit's default scanner options cover all formats.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(BarcodeFormat.QR_CODE));
        Result[] results;
        try {
            results = new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            results = new Result[0];
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result result : results) {
            float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            // zxing's result points are finder-pattern centres, so this box is smaller than ML
            // Kit's, which encloses the whole code.
            for (ResultPoint point : result.getResultPoints()) {
                minX = Math.min(minX, point.getX());
                minY = Math.min(minY, point.getY());
                maxX = Math.max(maxX, point.getX());
                maxY = Math.max(maxY, point.getY());
            }
            barcodes.add(new Barcode(result.getText(), upright(Math.round(minX), Math.round(minY), Math.round(maxX), Math.round(maxY), width, height)));
        }
        return barcodes;
    }

    private Rect upright(int left, int top, int right, int bottom, int width, int height) {
        switch (image.rotationDegrees) {
            case 90:
                return new Rect(height - bottom, left, height - top, right);
            case 180:
                return new Rect(width - right, height - bottom, width - left, height - top);
            case 270:
                return new Rect(top, width - right, bottom, width - left);
            default:
                return new Rect(left, top, right, bottom);
        }
    }
}
