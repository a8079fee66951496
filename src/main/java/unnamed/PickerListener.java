/*
 * Listens to the number picker in EditStepsTimeDialog. A value change stores the new index in the
 * dialog and in its arguments. A scroll-state change gives a short vibration.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.cytevex.widget.picker.NumberPickerView;

public final class PickerListener implements NumberPickerListener, ValueChangeListener2 {

    public final EditStepsTimeDialog dialog;

    public PickerListener(EditStepsTimeDialog editStepsTimeDialog) {
        this.dialog = editStepsTimeDialog;
    }

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldValue, int newValue) {
        // the picked index is the dialog's selection, kept in its arguments too
        this.dialog.setSelectedIndex(newValue);
        this.dialog.putArg(Integer.valueOf(newValue), EditStepsTimeDialog.Companion.getARG_SELECTED_INDEX());
        Analytics.getInstance();
        AppUtils4.resetFlags();
    }

    /**
     * The state value is not inspected, so every scroll-state change vibrates.
     */
    @Override
    public void vibrateOnScrollState(int state) {
        Context context = this.dialog.getContext();
        // Without a context the dialog is detached, and nothing happens.
        if (context != null) {
            try {
                Vibrator vibrator = context.getSystemService(Vibrator.class);
                int sdkInt = Build.VERSION.SDK_INT;
                // API 26 and above use the effect from NotificationHelper; older versions fall
                // back to the plain 40 ms duration call.
                if (sdkInt >= 26) {
                    if (vibrator != null) {
                        vibrator.vibrate(NotificationHelper.vibrateShort());
                    }
                } else if (vibrator != null) {
                    vibrator.vibrate(40L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
