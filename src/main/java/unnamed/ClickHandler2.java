/*
 * Reacts to a click with one action chosen by the type fixed at construction. Types 0 and 1 post a
 * food-scan reminder or a recall notification. Types 2, 3, 4, 6 and 7 open a water or feedback
 * screen and call Analytics.track and AppUtils4.resetFlags first. Some of these also log an
 * analytics event. Type 5 does nothing, and any other type only tracks and resets.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.service.RecallNotificationHelper;

public final class ClickHandler2 extends BaseClickListener {
    /**
     * Selects the branch in onSingleClick; it is final, so one handler instance always performs
     * the same action.
     */
    public final int type;

    public ClickHandler2(int type) {
        this.type = type;
    }

    private final void handleView(View view) {

    }

    @Override
    public final void onSingleClick(View view) {
        // Cases 0 to 4, 7 and the default return, while 5 and 6 break; in both ways the method
        // ends after the case's work.
        switch (this.type) {
            case 0:
                if (view != null) {
                    Context context = view.getContext();
                    // Without a context no notification can be built, so the click is dropped.
                    if (context == null) {
                        return;
                    }

                    // debug: the food scan reminder now
                    stepcounter.pedometer.stepstracker.service.NotificationScheduler.foodHelper.showNotification(context);
                }

                return;
            case 1:
                if (view != null) {
                    Context context = view.getContext();
                    if (context == null) {
                        return;
                    }

                    // Same null guards as type 0, here for the recall notification.
                    RecallNotificationHelper.showRecallNotification(context, true);
                }

                return;
            case 2: {
                // Tracking and flag reset run before the screen opens, in the same order in every
                // case that calls them.
                Analytics.track();
                AppUtils4.resetFlags();
                AdapterHub.startDrinkWaterSettings(view.getContext(), StringResolver.resolve("", ""));
                Context eventContext = view.getContext();
                String category = StringResolver.resolve("", "");
                String action = StringResolver.resolve("", "");
                // The settings screen above is already started; only the event logging is skipped
                // when the view has no context.
                if (eventContext != null) {
                    CloseableUtils.logAnalyticsEvent(eventContext, category, action);
                }
                return;
            }
            case 3: {
                Analytics.track();
                AppUtils4.resetFlags();
                Context context = view.getContext();
                FeedbackLauncher.startFeedbackActivityWithDefaults(MyFeedbackSendActivity.Companion, context, StringResolver.resolve("", ""), null, null, false, 124);
                return;
            }
            case 4:
                Analytics.track();
                AppUtils4.resetFlags();
                if (view != null) {
                    Context eventContext = view.getContext();
                    String category = StringResolver.resolve("", "");
                    String action = StringResolver.resolve("", "");
                    if (eventContext != null) {
                        CloseableUtils.logAnalyticsEvent(eventContext, category, action);
                    }
                    Context context = view.getContext();
                    // The click time in milliseconds travels as an extra, so the editor receives
                    // the moment the button was pressed rather than when it starts.
                    long now = System.currentTimeMillis();
                    context.startActivity((new Intent(context, EditDrinkWaterActivity.class)).putExtra(StringResolver.resolve("", ""), now));
                }

                return;
            // Type 5 has no action, not even tracking.
            case 5:
                break;
            case 6:
                Analytics.track();
                AppUtils4.resetFlags();
                FeedbackLauncher.startFeedbackActivity(view.getContext(), StringResolver.resolve("", ""));
                break;
            case 7: {
                Analytics.track();
                AppUtils4.resetFlags();
                // Same launch as type 6, followed by an analytics event logged only when the
                // context is non-null.
                FeedbackLauncher.startFeedbackActivity(view.getContext(), StringResolver.resolve("", ""));
                Context eventContext = view.getContext();
                String category = StringResolver.resolve("", "");
                String action = StringResolver.resolve("", "");
                if (eventContext != null) {
                    CloseableUtils.logAnalyticsEvent(eventContext, category, action);
                }
                return;
            }
            // Any unlisted type still counts the click but opens nothing.
            default:
                Analytics.track();
                AppUtils4.resetFlags();
                return;
        }
    }
}
