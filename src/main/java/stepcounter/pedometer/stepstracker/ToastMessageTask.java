/*
 * Shows a short toast (duration 0 is Toast.LENGTH_SHORT) with the text passed to
 * PurchaseCallback.onMessage. That callback posts it to the UI thread.
 */
package stepcounter.pedometer.stepstracker;

import android.widget.Toast;

import app.startup2.StringDecoder;

class ToastMessageTask implements Runnable {
    final PurchaseCallback callback;
    final String message;

    ToastMessageTask(PurchaseCallback purchasecallback, String s) {
        callback = purchasecallback;
        message = s;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, StringDecoder.decode("", "") + message, 0).show();
    }
}
