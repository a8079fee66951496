// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), which no registry serves.
// Hands the decoding to ZXing (com.google.zxing:core), which reads the barcode from the image.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();
    private static final int[][] FORMATS = {
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_CODE_128, com.google.zxing.BarcodeFormat.CODE_128.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_CODE_39, com.google.zxing.BarcodeFormat.CODE_39.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_CODE_93, com.google.zxing.BarcodeFormat.CODE_93.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_CODABAR, com.google.zxing.BarcodeFormat.CODABAR.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_DATA_MATRIX, com.google.zxing.BarcodeFormat.DATA_MATRIX.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_EAN_13, com.google.zxing.BarcodeFormat.EAN_13.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_EAN_8, com.google.zxing.BarcodeFormat.EAN_8.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_ITF, com.google.zxing.BarcodeFormat.ITF.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_QR_CODE, com.google.zxing.BarcodeFormat.QR_CODE.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_UPC_A, com.google.zxing.BarcodeFormat.UPC_A.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_UPC_E, com.google.zxing.BarcodeFormat.UPC_E.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_PDF417, com.google.zxing.BarcodeFormat.PDF_417.ordinal()},
        {com.google.mlkit.vision.barcode.common.Barcode.FORMAT_AZTEC, com.google.zxing.BarcodeFormat.AZTEC.ordinal()},
    };

    private BarcodeScanning() { }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner() {
            @Override
            public com.google.android.gms.tasks.Task<java.util.List<com.google.mlkit.vision.barcode.common.Barcode>> process(
                    com.google.mlkit.vision.common.InputImage image) {
                return com.google.android.gms.tasks.Tasks.call(EXECUTOR, () -> decode(image.getBitmapInternal(), options.formats));
            }

            @Override
            public void close() { }
        };
    }

    /** Reads at most one barcode of the wanted formats (0 = any) from the bitmap with ZXing. */
    static java.util.List<com.google.mlkit.vision.barcode.common.Barcode> decode(android.graphics.Bitmap bitmap, int formats) {
        java.util.List<com.google.mlkit.vision.barcode.common.Barcode> found = new java.util.ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        com.google.zxing.LuminanceSource source = new com.google.zxing.RGBLuminanceSource(width, height, pixels);
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
        java.util.List<com.google.zxing.BarcodeFormat> wanted = new java.util.ArrayList<>();
        for (int[] pair : FORMATS) {
            if (formats == 0 || (formats & pair[0]) != 0) {
                wanted.add(com.google.zxing.BarcodeFormat.values()[pair[1]]);
            }
        }
        hints.put(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS, wanted);
        hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            com.google.zxing.Result result = new com.google.zxing.MultiFormatReader().decode(
                    new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source)), hints);
            found.add(new com.google.mlkit.vision.barcode.common.Barcode(toMlKit(result.getBarcodeFormat()), result.getText()));
        } catch (com.google.zxing.NotFoundException e) {
            // no barcode in the image: an empty list, as ML Kit gives
        }
        return found;
    }

    private static int toMlKit(com.google.zxing.BarcodeFormat format) {
        for (int[] pair : FORMATS) {
            if (pair[1] == format.ordinal()) {
                return pair[0];
            }
        }
        return com.google.mlkit.vision.barcode.common.Barcode.FORMAT_UNKNOWN;
    }
}
