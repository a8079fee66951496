// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), which no registry serves.
// Hands the decoding to ZXing (com.google.zxing:core), which reads the barcode from the image.
package com.google.mlkit.vision.barcode;

public interface BarcodeScanner extends java.io.Closeable {
    com.google.android.gms.tasks.Task<java.util.List<com.google.mlkit.vision.barcode.common.Barcode>> process(
            com.google.mlkit.vision.common.InputImage image);

    @Override
    void close();
}
