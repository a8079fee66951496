/*
 * Shows a bottom sheet asking the user to turn on notifications, configured by two boolean
 * arguments that onCreate reads. A click on either button logs analytics and dismisses the sheet.
 * Confirm either opens the notification settings or, when not cancelable, asks MainActivity for
 * the runtime permission. onDismiss then reports an unconfirmed close to MainActivity and sends an
 * intent, relying on onClick having set confirmPressed before dismissal. In confirm-only mode,
 * stored counters and a stored flag record the outcome.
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

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;

public class OpenNotificationDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public static final String ARG_CANCELABLE = StringResolver.resolve("", "");
    public static final String ARG_CONFIRM_ONLY = StringResolver.resolve("", "");
    /**
     * Static, so it is shared by all instances; it is reset on each fresh creation and set only
     * when confirm opens the settings screen.
     */
    public static boolean sConfirmed = false;
    public TextView cancelButton;
    public View confirmButton;
    public boolean cancelable = true;
    public boolean confirmPressed = false;
    public boolean confirmOnly = false;

    public static OpenNotificationDialog newInstance() {
        return newInstance(true, false);
    }

    /**
     * z becomes the cancelable flag and z2 the confirm-only flag; the no-argument overload passes
     * true and false, the same defaults onCreate uses when arguments are missing.
     */
    public static OpenNotificationDialog newInstance(boolean z, boolean z2) {
        OpenNotificationDialog fragment = new OpenNotificationDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_CANCELABLE, z);
        bundle.putBoolean(ARG_CONFIRM_ONLY, z2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public final boolean hasNoAnimation() {
        return false;
    }

    @Override
    public final boolean allowsOutsideTouchCancel() {
        return false;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_open_notification;
    }

    @Override
    public final void bindViews(Context context, View view) {
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm_button);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public final boolean allowsCancel() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle args = getArguments();
        if (args != null) {
            cancelable = args.getBoolean(ARG_CANCELABLE, true);
            confirmOnly = args.getBoolean(ARG_CONFIRM_ONLY, false);
        }
        // A null bundle means a fresh creation rather than a restore, so the reset and the
        // confirm-only log happen once per real showing.
        if (bundle == null) {
            sConfirmed = false;
            if (confirmOnly) {
                CommonUtils4.logEventWithSuffix(getContext(), StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""), "");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CloseableUtils.logEventName(getContext(), StringResolver.resolve("", ""));
    }

    @Override
    public void onClick(View view) {
        Analytics.trackClick();
        AppUtils4.resetFlags();
        Context context = view.getContext();
        // Runs for both buttons in confirm-only mode: one stored count is written under a second
        // key, and another stored count is saved plus one.
        if (context != null && confirmOnly) {
            int count = StepUtils.intPref(0, context, null, StringResolver.resolve("", ""));
            String countKey = StringResolver.resolve("", "");
            StepUtils.intPref(-1, context, count, countKey);
            int nextCount = StepUtils.intPref(0, context, null, StringResolver.resolve("", "")) + 1;
            String nextCountKey = StringResolver.resolve("", "");
            StepUtils.intPref(0, context, nextCount, nextCountKey);
        }
        int id = view.getId();
        MainActivity mainActivity = null;
        if (getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }
        if (id == R.id.tv_cancel) {
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                    null);
        } else if (id == R.id.tv_confirm_button) {
            if (confirmOnly) {
                StepUtils.putBoolean(context, StringResolver.resolve("", ""), true);
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""), "");
            }
            // Set before dismissSafely so that onDismiss sees the confirmation and skips the
            // unconfirmed-close handling.
            confirmPressed = true;
            // True opens the system notification settings and marks MainActivity as showing a
            // permission page; false requests the runtime permission, which exists only from API
            // 33, so older versions only log.
            if (cancelable) {
                sConfirmed = true;
                if (mainActivity != null) {
                    mainActivity.showingPermissionPage = true;
                }
                StepUtils.openNotificationSettings(context);
            } else if (Build.VERSION.SDK_INT >= 33 && mainActivity != null) {
                mainActivity.requestNotificationPermission();
            }
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                    null);
        }
        dismissSafely();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // During a configuration change the dialog is recreated, so skipping here keeps the flag,
        // callback and intent from firing for a dismissal the user did not make.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            Context context = getContext();
            // Closing a confirm-only prompt without confirming stores the same flag that
            // confirming stores, so either outcome is recorded.
            if (confirmOnly && !confirmPressed && context != null) {
                StepUtils.putBoolean(context, StringResolver.resolve("", ""), true);
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""), "");
            }
            MainActivity mainActivity = null;
            if (getActivity() instanceof MainActivity) {
                mainActivity = (MainActivity) getActivity();
            }
            // True when MainActivity is present and confirm was not pressed, which covers cancel
            // and any other dismissal.
            if (!(mainActivity == null || confirmPressed)) {
                mainActivity.onNotificationDialogDismissed();
            }
            if (context != null) {
                IntentDispatcher.with(context).dispatch(new Intent(StringResolver.resolve("", "")));
            }
        }
    }
}
