/*
 * Billing listener for one purchase in DebugStepConfigActivity. Each callback posts a Runnable
 * with runOnUiThread, so toasts and the activity's button are touched on the main thread.
 */
package stepcounter.pedometer.stepstracker;

import billing.PurchaseListener;

import com.android.billingclient.api.Purchase;

class PurchaseCallback implements PurchaseListener {
    final DebugStepConfigActivity activity;
    final String message;
    final Purchase purchase;

    PurchaseCallback(DebugStepConfigActivity debugstepconfigactivity, String s, Purchase purchase1) {
        activity = debugstepconfigactivity;
        message = s;
        purchase = purchase1;
    }

    @Override
    public void onMessage(String s) {
        // onSuccess uses the stored message and purchase, while onMessage and onError show the
        // text they receive.
        activity.runOnUiThread(new ToastMessageTask(this, s));
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ShowToastRunnable(this));
    }

    @Override
    public void onError(String s) {
        activity.runOnUiThread(new ToastErrorTask(this, s));
    }
}
