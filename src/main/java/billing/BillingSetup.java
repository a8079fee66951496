package billing;

import android.content.Context;

/** Connects the app to the store's billing at start (BillingController). */
public final class BillingSetup {
    private static BillingController controller;

    private BillingSetup() {
    }

    public static void init(Context context) {
        if (controller == null) {
            controller = new BillingController(context, false);
            controller.query();
        }
    }
}
