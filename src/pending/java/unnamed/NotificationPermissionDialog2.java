/*
 * Bottom-sheet dialog that asks the user to allow notifications and sends the confirm tap either
 * to the system notification settings or to a runtime permission request. Options arrive as
 * fragment arguments and are read in onCreate. Each click logs events, updates stored flags and
 * counters, then dismisses the dialog. A real dismissal, as opposed to a configuration change,
 * records an unconfirmed settings prompt and sends a broadcast; the static permissionRequested
 * flag is shared by all instances, reset on each fresh creation and set when settings are opened.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

public class NotificationPermissionDialog2 extends BaseBottomSheetDialog implements View.OnClickListener {
    public static final String ARG_CANCELABLE = StringResolver.resolve("", "");
    public static final String ARG_SHOW_SETTINGS = StringResolver.resolve("", "");

    /**
     * Despite its name, cancelable does not control dismissal, since allowsCancel returns false;
     * it selects the confirm action, where true opens settings and false requests the runtime
     * permission.
     */
    public boolean cancelable = true;
    public boolean showSettings = false;
    public boolean confirmClicked = false;

    public TextView cancelButton;
    public View confirmButton;

    public static boolean permissionRequested = false;

    public static NotificationPermissionDialog2 newInstance(boolean allowCancel) {
        NotificationPermissionDialog2 dialog = new NotificationPermissionDialog2();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CANCELABLE, allowCancel);
        // Dialogs built here start with showSettings false, so the settings-specific logging and
        // counters stay off unless the arguments are replaced.
        args.putBoolean(ARG_SHOW_SETTINGS, false);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public final boolean allowsCancel() {
        return false;
    }

    @Override
    public final boolean allowsOutsideTouchCancel() {
        return false;
    }


    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_notification_permission_required;
    }

    @Override
    public final void onViewCreated(Context context, View f) {
        cancelButton = f.findViewById(R.id.tv_cancel);
        confirmButton = f.findViewById(R.id.tv_confirm_button);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public final int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = this.arguments;
        if (arguments != null) {
            cancelable = arguments.getBoolean(ARG_CANCELABLE, true);
            showSettings = arguments.getBoolean(ARG_SHOW_SETTINGS, false);

        }
        // Runs only on first creation and not on restore after recreation, so the static flag
        // reset and the shown event happen once per fresh dialog.
        if (savedInstanceState == null) {
            permissionRequested = false;
            if (showSettings) {
                String event = StringResolver.resolve("", "");
                CommonUtils4.logEventWithSuffix(
                        getContext(), event, StringResolver.resolve("", ""), "");
            }

        }


    }


    @Override
    public final boolean hasNoAnimation() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        CloseableUtils.logScreenShown(getContext(), StringResolver.resolve("", ""));
    }

    @Override
    public void onClick(View v) {
        Analytics.recordInteraction();
        AppUtils4.resetFlags();
        Context context = v.getContext();
        if (context != null && showSettings) {
            int count = StepUtils.intPref(0, context, null, StringResolver.resolve("", ""));
            StepUtils.intPref(-1, context, count, StringResolver.resolve("", ""));
            // Increments a stored counter by one, so a stored 2 becomes 3.
            StepUtils.intPref(0, context, StepUtils.intPref(0, context, null, StringResolver.resolve("", "")) + 1, StringResolver.resolve("", ""));
        }

        int id = v.getId();

        // The host activity is optional; when it does not implement the callback interface,
        // confirm still opens settings but skips the host calls.
        NotificationPermissionHost activity = null;
        if (getActivity() instanceof NotificationPermissionHost) {
            activity = (NotificationPermissionHost) getActivity();
        }

        if (id == R.id.tv_cancel) {
            CloseableUtils.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), null);
        } else if (id == R.id.tv_confirm_button) {
            if (showSettings) {
                StepUtils.putBoolean(context, StringResolver.resolve("", ""), true);
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "");
            }
            confirmClicked = true;
            // Settings path: marks the request as made, lets the host react, then opens the system
            // notification settings.
            if (cancelable) {
                permissionRequested = true;
                if (activity != null) {
                    activity.onOpenNotificationSettings();
                }
                StepUtils.openNotificationSettings(context);
            } else if (Build.VERSION.SDK_INT >= 33 && activity != null) {
                activity.requestNotificationPermission();
            }
            CloseableUtils.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", "")
                    , StringResolver.resolve("", ""), null);
        }

        // Both buttons, and any other view wired to this listener, end by dismissing the dialog.
        dismissSafely();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Skipped while the activity is recreated for a configuration change, so a rotation does
        // not count as the user closing the dialog.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Context context = getContext();
            // Closing the settings variant without confirming stores a flag and logs it;
            // confirmClicked keeps a confirm tap from also being counted here.
            if (showSettings && !confirmClicked && context != null) {
                StepUtils.putBoolean(context, StringResolver.resolve("", ""), true);

                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "");
            }

            if (getActivity() instanceof NotificationPermissionHost) {
                NotificationPermissionHost activity = (NotificationPermissionHost) getActivity();

            }

            // Broadcasts the dismissal to other components, only when a context is still
            // available.
            if (context != null) {
                IntentDispatcher.getInstance(context).send(new Intent(StringResolver.resolve("", "")));
            }
        }
    }


}
