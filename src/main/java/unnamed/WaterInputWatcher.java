/*
 * Reacts to edits in one of two water-input dialogs: kind 0 drives a SetWaterCupDlg and any other
 * kind drives a SetWaterGoalDialog. After each edit, afterTextChanged reads the field and rewrites
 * it in localized decimal form using the dialog's separator. It then moves the cursor to the end,
 * parses the number, stores it on the dialog and asks the dialog to refresh its button from the
 * field. The dialog's registered watcher is detached while the text is rewritten and re-attached
 * afterwards, so the rewrite does not re-enter it. Blank input stores -1.0, cup values are stored
 * as typed, and goal values are converted from the dialog's current unit to millilitres.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;

public final class WaterInputWatcher implements TextWatcher {

    /**
     * Chooses which dialog type target is cast to in afterTextChanged: 0 means the cup dialog, any
     * other value means the goal dialog.
     */
    public final int kind;
    /**
     * Must be a SetWaterCupDlg when kind is 0 and a SetWaterGoalDialog otherwise, or the cast in
     * afterTextChanged throws ClassCastException.
     */
    public final BottomSheetDialogBase target;
    /**
     * Used only to localize the decimal text written back into the field.
     */
    public final Context context;

    public WaterInputWatcher(BottomSheetDialogBase target, Context context, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (kind) {
            case 1:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (kind) {
            case 1:
                break;
            default:
                break;
        }
    }

    private final void beforeCupTextChanged(int i, int i2, int i3, CharSequence charSequence) {

    }

    private final void onCupTextChanged(int i, int i2, int i3, CharSequence charSequence) {

    }

    private final void beforeGoalTextChanged(int i, int i2, int i3, CharSequence charSequence) {

    }

    private final void onGoalTextChanged(int i, int i2, int i3, CharSequence charSequence) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                Analytics.trackEvent();
                AppUtils4.resetFlags();
                SetWaterCupDlg setupDlg = (SetWaterCupDlg) target;

                EditText editText2 = setupDlg.editText;
                String inputString;
                // A missing field or missing text yields an empty string, which the blank check
                // below treats as "no value".
                if (editText2 == null) {
                    inputString = "";
                } else {
                    Editable editable1 = editText2.getText();

                    if (editable1 == null) {
                        inputString = "";
                    } else {
                        inputString = editable1.toString();
                        if (inputString == null) inputString = "";
                    }
                }

                // -1.0 marks an empty entry, and in this case the field text is left as it is.
                if (StringUtils.isBlank(inputString)) {
                    setupDlg.goalValue = -1.0;
                } else {
                    // Detaching first keeps the setText below from firing the dialog's watcher
                    // while this callback is still running.
                    if (setupDlg.textWatcher != null) {
                        TextView editText3 = setupDlg.editText;
                        if (editText3 != null) {
                            editText3.removeTextChangedListener(setupDlg.textWatcher);
                        }
                    }

                    TextView editText3 = setupDlg.editText;
                    if (editText3 != null) {
                        // setText replaces the whole content and puts the cursor at the start,
                        // which is why the cursor is moved again below.
                        editText3.setText(StepUtils.localizeDecimalWithChar(context, inputString, setupDlg.decimalSeparator));
                    }

                    if (setupDlg.textWatcher != null) {
                        TextView editText4 = setupDlg.editText;
                        if (editText4 != null) {
                            editText4.addTextChangedListener(setupDlg.textWatcher);
                        }
                    }

                    // The length is read after the rewrite because the localized text can differ
                    // in length from what was typed.
                    EditText editText4 = setupDlg.editText;
                    int length = 0;
                    if (editText4 != null) {
                        CharSequence charSequence = editText4.getText();
                        if (charSequence != null) {
                            length = charSequence.length();
                        }
                    }

                    EditText editText5 = setupDlg.editText;
                    if (editText5 != null) {
                        editText5.setSelection(length);
                    }

                    // Parses the original typed string after normalizing its separator, not the
                    // rewritten field text. A null parse result becomes 0.0, so -1.0 only ever
                    // means blank input.
                    Double parsed = NumberParser.parseDouble(StepUtils.normalizeDecimal(inputString, setupDlg.decimalSeparator));

                    double value = (parsed != null) ? parsed : 0.0;

                    setupDlg.goalValue = value;
                }

                EditText editText6 = setupDlg.editText;
                if (editText6 != null) {
                    // Runs for both blank and non-blank input, so the button state always follows
                    // the latest field content.
                    setupDlg.updateButtonState(editText6);
                }

                return;

            default:
                Analytics.trackEvent();
                AppUtils4.resetFlags();
                SetWaterGoalDialog dialog = (SetWaterGoalDialog) target;

                AppCompatEditText editText = dialog.goalEdit;
                String goalString = String.valueOf(editText != null ? editText.getText() : null);

                // Same sequence as the cup branch: a blank entry records -1.0, and otherwise the
                // text is rewritten with the watcher detached, the cursor moved to the end and the
                // value parsed.
                if (StringUtils.isBlank(goalString)) {
                    dialog.lastGoalValue = -1.0;
                } else {
                    if (dialog.goalTextWatcher != null) {
                        TextView goalEdit = dialog.goalEdit;
                        if (goalEdit != null) {
                            goalEdit.removeTextChangedListener(dialog.goalTextWatcher);
                        }
                    }

                    TextView goalEdit = dialog.goalEdit;
                    if (goalEdit != null) {
                        goalEdit.setText(StepUtils.localizeDecimalWithChar(context, goalString, dialog.decimalSeparator));
                    }

                    if (dialog.goalTextWatcher != null) {
                        TextView goalEdit2 = dialog.goalEdit;
                        if (goalEdit2 != null) {
                            goalEdit2.addTextChangedListener(dialog.goalTextWatcher);
                        }
                    }

                    AppCompatEditText goalEdit3 = dialog.goalEdit;
                    int length = 0;
                    if (goalEdit3 != null) {
                        CharSequence charSequence = goalEdit3.getText();
                        if (charSequence != null) {
                            length = charSequence.length();
                        }
                    }

                    EditText goalEdit4 = dialog.goalEdit;
                    if (goalEdit4 != null) {
                        goalEdit4.setSelection(length);
                    }

                    Double parsed = NumberParser.parseDouble(StepUtils.normalizeDecimal(goalString, dialog.decimalSeparator));

                    double value = (parsed != null) ? parsed : 0.0;

                    // Stored in millilitres whatever unit the dialog shows, while the blank marker
                    // -1.0 above is stored without conversion.
                    dialog.lastGoalValue = WaterUnitOps.convert(value, dialog.currentUnit(), WaterUnit.ML);
                }

                AppCompatEditText goalEdit6 = dialog.goalEdit;
                if (goalEdit6 != null) {
                    dialog.updateButtonState(goalEdit6);
                }

                return;
        }
    }
}
