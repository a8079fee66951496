/*
 * Handles clicks for a ScanFailedDialog, with the behavior fixed by the action type given at
 * construction. Action 0 passes one of three events to CloseableUtils.logEvent, picked by the
 * barcode and food-not-found flags. It then marks the dialog as dismissing, may resume scanning in
 * the CameraScanActivity listener for the dialog's scan result, and calls M0 on the dialog. Any
 * other action type only calls M0.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;

import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;

public final class CameraScanClickListener implements UnaryCallback {
    public final int actionType;
    public final ScanFailedDialog fragment;

    public CameraScanClickListener(ScanFailedDialog scanFailedDialog, int i) {
        this.actionType = i;
        this.fragment = scanFailedDialog;
    }

    @Override
    public final Object invoke(Object v) {
        Unit unit = Unit.INSTANCE;
        ScanFailedDialog scanFailedDialog = this.fragment;
        switch (actionType) {
            case 0:
                // Barcode takes priority: when isBarcode is true, isFoodNotFound is not consulted.
                // In every branch the event is logged only when z() returns a non-null context.
                if (scanFailedDialog.isBarcode) {
                    Context barcodeContext = scanFailedDialog.z();
                    String barcodeEvent = StringResolver.resolve("", "");
                    String barcodeDetail = StringResolver.resolve("", "");
                    if (barcodeContext != null) {
                        CloseableUtils.logEvent(barcodeContext, barcodeEvent, barcodeDetail);
                    }
                } else if (!scanFailedDialog.isFoodNotFound) {
                    Context failureContext = scanFailedDialog.z();
                    String failureEvent = StringResolver.resolve("", "");
                    String failureDetail = StringResolver.resolve("", "");
                    if (failureContext != null) {
                        CloseableUtils.logEvent(failureContext, failureEvent, failureDetail);
                    }
                } else {
                    Context notFoundContext = scanFailedDialog.z();
                    String notFoundEvent = StringResolver.resolve("", "");
                    String notFoundDetail = StringResolver.resolve("", "");
                    if (notFoundContext != null) {
                        CloseableUtils.logEvent(notFoundContext, notFoundEvent, notFoundDetail);
                    }
                }
                // The flag is set before the listener branch and before M0, so it is set even when
                // there is no listener.
                scanFailedDialog.isDismissing = true;
                ScanRetryListener listener = scanFailedDialog.listener;
                if (listener != null) {
                    String scanResult = scanFailedDialog.scanResult;
                    // The listener is cast to CameraScanActivity, so any other ScanRetryListener
                    // implementation makes this line throw ClassCastException.
                    final CameraScanActivity cameraScanActivity = (CameraScanActivity) listener;
                    if (cameraScanActivity.getPendingScans().get(scanResult) != null) {
                        // Scanning resumes and the pending entry is removed only when an entry
                        // exists for scanResult and the Boolean in the first slot of query(5,
                        // scanResult) is true. Otherwise the entry stays in place.
                        if (((Boolean) cameraScanActivity.getPendingScans().query(5, scanResult).first).booleanValue()) {
                            cameraScanActivity.resumeScanning();
                            cameraScanActivity.getPendingScans().remove(scanResult);
                        }
                    }
                }
                scanFailedDialog.M0();
                return unit;
            default:
                scanFailedDialog.M0();
                return unit;
        }
    }
}
