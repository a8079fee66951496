/*
 * Handles the confirm click of a WeightPickerDialog held in fragment, and every flag and picker it
 * reads lives on that dialog. After calling Analytics.trackEvent and resetting AppUtils4 flags, it
 * marks the dialog confirmed and due to notify. It then logs up to two events, passes the picked
 * value to the host listener and dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cytevex.widget.picker.NumberPickerView;

public final class PickerConfirmClickListener implements View.OnClickListener {
    public final WeightPickerDialog fragment;


    public PickerConfirmClickListener(WeightPickerDialog fragment) {
        this.fragment = fragment;
    }

            @Override
            public final void onClick(View viewObj) {
                Analytics.trackEvent();
                WeightPickerDialog obj = this.fragment;
                AppUtils4.resetFlags();
                obj.isConfirmed = true;
                obj.shouldNotify = true;
                Context context = obj.getContext();
                if (context != null) {
                    // The two checks are independent, so a dialog that is both retained and on
                    // first open logs twice.
                    if (obj.isRetained) {
                        DialogHelper.logEventWithSuffix(context, StringDecoder.decode("", ""), obj.hasPreset ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), obj.selectedTag);
                    }
                    if (obj.isFirstOpen) {
                        DialogHelper.logEventWithSuffix(context, StringDecoder.decode("", ""), obj.hasPreset ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), obj.selectedTag);
                    }
                }
                PickerResultListener listener = obj.getHostListener();
                if (listener != null) {
                    NumberPickerView integerPicker = obj.integerPicker;
                    // Stays 0 when either picker is missing, so the listener is still called with
                    // 0.
                    float value = 0.0f;
                    if (integerPicker != null) {
                        NumberPickerView decimalPicker = obj.decimalPicker;
                        if (decimalPicker != null) {
                            float fValue = integerPicker.getValue();
                            // Whole part plus the decimal wheel scaled down: integer 72, decimal
                            // 5, fractionScale 10 gives 72.5.
                            value = (((float) decimalPicker.getValue()) / obj.fractionScale) + fValue;
                        }
                    }
                    listener.onValuePicked(value, obj.unitIndex, obj.buildResult());
                }
                // Runs whether or not a host listener exists.
                obj.dismissSafely();
            }



}
