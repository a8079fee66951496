/*
 * Reacts to number-picker events on a TargetWeightFragment, with mode choosing the behavior. On a
 * value change it raises the fragment's pickersReady flag, has the fragment read the weight from
 * its pickers, then lowers the flag; mode 2 first passes the integer and decimal picker values to
 * the fragment's helper. On a scroll-state change every mode gives a short vibration and ignores
 * the state value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import com.cytevex.widget.picker.NumberPickerView;

public final class PickerFeedbackListener implements ValueChangeListener2, NumberPickerListener {
   public final TargetWeightFragment fragment;
   public final int mode;

   public PickerFeedbackListener(TargetWeightFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   public void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
      switch(this.mode) {
         case 2:
            TargetWeightFragment host = this.fragment;
            host.pickersReady = true;
            HeightPickerHelper helper = host.pickerHelper;
            if (helper == null) {
               // The throw null makes sure nothing below runs with a null field even if
               // throwUninitialized returns, by raising NullPointerException.
               ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
               throw null;
            }

            NumberPickerView integerPicker = host.integerPicker;
            if (integerPicker == null) {
               ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
               throw null;
            }

            Integer integerValue = integerPicker.getValue();
            NumberPickerView decimalPicker = host.decimalPicker;
            if (decimalPicker == null) {
               ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
               throw null;
            }

            // Passes the two values in integer, decimal order before readPickerWeight runs.
            helper.updateValues(new Integer[]{integerValue, decimalPicker.getValue()});
            host.readPickerWeight();
            // pickersReady is true only while readPickerWeight runs; if that call throws, the flag
            // stays true.
            host.pickersReady = false;
            return;
         default:
            this.fragment.pickersReady = true;
            this.fragment.readPickerWeight();
            this.fragment.pickersReady = false;
      }
   }

   public void onScrollStateChanged(int scrollState) {
      switch(this.mode) {
         case 0: {
            Context context = this.fragment.requireContext();
            try {
               Vibrator vibrator = context.getSystemService(Vibrator.class);
               // API 26 and later vibrate with the effect from vibrateShort, and older devices use
               // the 40 ms duration call. A missing vibrator skips the vibration, and any
               // exception is only printed.
               if (Build.VERSION.SDK_INT >= 26) {
                  if (vibrator != null) {
                     vibrator.vibrate(NotificationHelper.vibrateShort());
                  }
               } else if (vibrator != null) {
                  vibrator.vibrate(40L);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         default: {
            Context context = this.fragment.requireContext();
            try {
               Vibrator vibrator = context.getSystemService(Vibrator.class);
               if (Build.VERSION.SDK_INT >= 26) {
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
}
