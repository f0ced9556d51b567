// Stand-in for the QR code helper of the zxing scanner module the app bundles
// (com.google.zxing.util.QrCodeGenerator; not part of the served zxing core, on which it is written).
package com.google.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes as bitmaps.
 */
public class QrCodeGenerator {

    private QrCodeGenerator() {
    }

    /**
     * Black-on-white QR code of content, width by height pixels; null when it cannot be made.
     */
    public static Bitmap getQrCodeImage(String content, int width, int height) {
        return getQrCodeImage(content, width, height, Color.WHITE, Color.BLACK);
    }

    /**
     * QR code of content, width by height pixels, dark modules in foregroundColor on
     * backgroundColor; null when it cannot be made.
     */
    public static Bitmap getQrCodeImage(String content, int width, int height, int backgroundColor,
                                        int foregroundColor) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
