/*
 * Handles a click in a ReminderTimeDialog by recording an analytics event. It records a second
 * event tagged with the dialog's startLabel when one of two config flags is set. It then dismisses
 * the dialog and notifies its listener. The first event uses the dialog's own context and is
 * skipped when that is null; the tagged event uses the context given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SupportClickListener implements View.OnClickListener {
    public final ReminderTimeDialog owner;
    public final Context context;

    public SupportClickListener(final ReminderTimeDialog owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        final WaterUnitOps companion = ReminderTimeDialog.Companion;
        final ReminderTimeDialog owner = this.owner;
        final Context ownerContext = owner.getContext();
        final String resolve = StringResolver.resolve("", "");
        final String resolve2 = StringResolver.resolve("", "");
        if (ownerContext != null) {
            app.support.AnalyticsLogger.logEvent(ownerContext, resolve, resolve2);
        }
        // An empty startLabel skips the tagged event; the stored flag is checked first, so the
        // device-tag branch runs only when it is unset.
        if (!StringUtils.isEmptyText(owner.startLabel)) {
            FlagHelper.helper.getClass();
            final Context context = this.context;
            if (ConfigAdapter.isStoredFlagSet(context)) {
                final String cachedString = StringResolver.resolve("", "");
                final String resolve3 = StringResolver.resolve("", "");
                final String resolve4 = ConfigAdapter.getCachedString(context);
                final String startLabel = owner.startLabel;
                // CommonUtils3 joins the cached string with startLabel to form the event suffix.
                final String resolve5 = CommonUtils3.appendWithSuffix("", "", CommonUtils3.builderOf(resolve4), startLabel);
                CommonUtils4.logEventWithSuffix(context, cachedString, resolve3, resolve5);
            }
            else if (ConfigAdapter.isFlagEnabled(context)) {
                final String cachedString = StringResolver.resolve("", "");
                final String resolve3 = StringResolver.resolve("", "");
                final String resolve4 = ConfigAdapter.getCachedDeviceTag(context);
                final String startLabel2 = owner.startLabel;
                final String resolve5 = CommonUtils3.appendWithSuffix("", "", CommonUtils3.builderOf(resolve4), startLabel2);
                CommonUtils4.logEventWithSuffix(context, cachedString, resolve3, resolve5);
            }
        }
        // Dismisses before notifying, so onClosed runs after dismiss; a missing listener is
        // allowed.
        owner.dismiss();
        final ReminderDialogListener listener = owner.getListener();
        if (listener != null) {
            listener.onClosed();
        }
    }
}
