// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), which no registry serves.
// Hands the decoding to ZXing (com.google.zxing:core), which reads the barcode from the image.
package com.google.mlkit.vision.common;

public class InputImage {
    private final android.graphics.Bitmap bitmap;
    private final int rotationDegrees;

    private InputImage(android.graphics.Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(android.graphics.Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }

    public android.graphics.Bitmap getBitmapInternal() { return bitmap; }
    public int getWidth() { return bitmap.getWidth(); }
    public int getHeight() { return bitmap.getHeight(); }
}
