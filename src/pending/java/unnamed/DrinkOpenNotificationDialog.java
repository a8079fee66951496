/*
 * Bottom-sheet dialog whose confirm button opens the notification settings or asks the hosting
 * activity for the notification permission, and which reports false for both cancel options.
 * newInstance stores a flag in the arguments; readArguments turns it into shouldRequestPermission
 * and resets the static wasConfirmed on a fresh start. Every click dismisses the sheet, and
 * onDismiss tells the activity about a decline when confirm was not pressed, then sends a
 * broadcast through IntentDispatcher.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

public class DrinkOpenNotificationDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public View confirmView;

    public TextView cancelView;
    /**
     * Set only by the confirm button; onDismiss reads it to decide whether to report a decline.
     */
    public boolean confirmed = false;
    public boolean shouldRequestPermission = true;
    public static final String ARG_DRINK_OPEN = StringResolver.resolve("", "");
    /**
     * Static, so one value is shared by every instance and outlives the dialog; in this class it
     * is set on a confirm that opens settings and cleared only in readArguments.
     */
    public static boolean wasConfirmed = false;

    @Override
    public final int getThemeResId() {
        return R.style.BottomUpSheetDialog;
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
    public final int getLayoutResId() {
        return R.layout.dialog_drink_open_notification;
    }

    @Override
    public final void bindViews(Context context, View view) {
        this.cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        this.confirmView = view.findViewById(R.id.tv_confirm_button);
        this.cancelView.setOnClickListener(this);
        this.confirmView.setOnClickListener(this);
    }

    public static DrinkOpenNotificationDialog newInstance(boolean drinkOpen) {
        DrinkOpenNotificationDialog dialog = new DrinkOpenNotificationDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_DRINK_OPEN, drinkOpen);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        if (this.arguments != null) {
            // A missing key falls back to true, the same as the field's initial value.
            this.shouldRequestPermission = arguments.getBoolean(ARG_DRINK_OPEN, true);
        }
        // A null savedInstanceState means a new dialog rather than a restored one, so the static
        // flag from an earlier dialog is cleared; after a restore it keeps its value.
        if (savedInstanceState == null) {
            wasConfirmed = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CloseableUtils.logScreen(getContext(), StringResolver.resolve("", ""));
    }

    @Override
    public void onClick(View view) {
        Analytics.trackAction();
        AppUtils4.resetFlags();
        Context context = view.getContext();
        int id = view.getId();
        // The listener is the hosting activity only when it implements DialogListener; with no
        // listener the callbacks are skipped but settings, logging and dismissal still run.
        DialogListener dialogListener = getActivity() instanceof DialogListener ? (DialogListener) getActivity() : null;

        if (id == R.id.tv_cancel) {
            CloseableUtils.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), null);

        } else if (id == R.id.tv_confirm_button) {
            // Set before dismissSafely so onDismiss does not report a decline.
            this.confirmed = true;

            if (shouldRequestPermission) {
                wasConfirmed = true;
                if (dialogListener != null) {
                    dialogListener.onOpenSettings();
                }
                StepUtils.openNotificationSettings(context);
            } else if (Build.VERSION.SDK_INT >= 33 && dialogListener != null) {
                dialogListener.requestNotificationPermission();
            }
            CloseableUtils.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), null);
        }
        dismissSafely();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Skipped while the activity is being recreated for a configuration change, so a rotation
        // is neither reported as a decline nor broadcast; a null activity still runs the block.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            DialogListener listener = getActivity() instanceof DialogListener ? (DialogListener) getActivity() : null;
            if (listener != null && !confirmed) {
                listener.onDeclined();
            }
            Context context = getContext();
            if (context != null) {
                IntentDispatcher.getInstance(context).sendBroadcast(new Intent(StringResolver.resolve("", "")));
            }
        }
    }
}
