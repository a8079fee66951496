/*
 * Handles a click by dismissing the holder's popup if present and, when the clicked view has a
 * context, sending an analytics event with a composed label. It then sends a second event and
 * records a DrinkWaterUtils event with the context given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;

public final class ShareClickListener implements View.OnClickListener {
    public final AdHolder holder;
    public final Context context;

    public ShareClickListener(AdHolder adHolder, Context context) {
        this.holder = adHolder;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AnimatedPopupController animatedPopupController = this.holder.popupController;
        if (animatedPopupController != null) {
            animatedPopupController.dismiss();
        }
        if (view.getContext() != null) {
            Context context = view.getContext();
            // The label joins three parts with "_": a resolved string, the retention cohort, and
            // ContextStrings.describe of the view's context.
            String eventGroup = StringResolver.resolve("", "");
            String eventName = StringResolver.resolve("", "");
            String[] parts = new String[3];
            parts[0] = StringResolver.resolve("", "");
            parts[1] = RetentionEvents.getCohort();
            Context context2 = view.getContext();
            context2.getClass();
            parts[2] = ContextStrings.describe(context2);
            util.Analytics.sendEventWithLabel(context, eventGroup, eventName, android.text.TextUtils.join("_", parts));
        }
        // A null FlagHelper.helper throws here, before the second event is sent.
        FlagHelper.helper.getClass();
        // These steps use the stored context rather than the view's, so they run even when the
        // view has none.
        Context context3 = this.context;
        util.Analytics.sendEvent(context3, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        DrinkWaterUtils drinkWaterUtils = NotificationHelper3.helper;
        String drinkEventName = StringResolver.resolve("", "");
        drinkWaterUtils.getClass();
        DrinkWaterUtils.record(context3, drinkEventName);
    }
}
