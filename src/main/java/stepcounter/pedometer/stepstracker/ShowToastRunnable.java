/*
 * Runs on the UI thread after a purchase succeeds. It shows a short toast with the callback's
 * stored message, removes that purchase from the activity's list and updates the consume button.
 */
package stepcounter.pedometer.stepstracker;

import android.widget.Toast;

import app.startup2.StringDecoder;

class ShowToastRunnable implements Runnable {
    final PurchaseCallback callback;

    ShowToastRunnable(PurchaseCallback purchasecallback) {
        callback = purchasecallback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, StringDecoder.decode("", "") + callback.message, 0).show();
        callback.activity.purchases.remove(callback.purchase);
        if (callback.activity.purchases.size() == 0) {
            // 8 is View.GONE, so the button hides once no purchases remain; it is re-enabled in
            // every case.
            callback.activity.consumePurchaseButton.setVisibility(8);
        }
        callback.activity.consumePurchaseButton.setEnabled(true);
    }
}
