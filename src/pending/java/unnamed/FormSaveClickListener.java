/*
 * Handles the save button of a settings form with three choice fields, a notes field and two
 * numeric fields. On click it trims every input and checks the choices, then the notes, then the
 * numbers. It shows a toast and stops at the first failing check. Only when all checks pass does
 * it store every value through StepUtils and ask the DebugAdFragment to refresh its banner.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

public final class FormSaveClickListener implements View.OnClickListener {
    public final AppCompatEditText thirdChoiceInput;
    public final AppCompatEditText firstChoiceInput;
    public final AppCompatEditText secondChoiceInput;
    public final Context context;
    public final AppCompatEditText editText;
    public final DebugAdFragment listener;
    public final AppCompatEditText notes;
    public final AppCompatEditText storing;

    public FormSaveClickListener(AppCompatEditText firstChoiceInput, AppCompatEditText secondChoiceInput, AppCompatEditText thirdChoiceInput, Context context, AppCompatEditText notes, AppCompatEditText storing, AppCompatEditText editText, DebugAdFragment listener) {
        this.firstChoiceInput = firstChoiceInput;
        this.secondChoiceInput = secondChoiceInput;
        this.thirdChoiceInput = thirdChoiceInput;
        this.context = context;
        this.notes = notes;
        this.storing = storing;
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The list order of first, second, third is what complete later reads by index.
        List<String> transformations = CollectionUtils3.listOf(new String[]{StringUtils.trim(String.valueOf(this.firstChoiceInput.getText())).toString(), StringUtils.trim(String.valueOf(this.secondChoiceInput.getText())).toString(), StringUtils.trim(String.valueOf(this.thirdChoiceInput.getText())).toString()});
        if (validateInputFormat(transformations)) {
            String notesInput = StringUtils.trim(String.valueOf(this.notes.getText())).toString();
            // Notes may be empty; otherwise they must parse as a long, so "12" passes and "12a"
            // shows the toast.
            if (!notesInput.isEmpty() && NumberParser.toLongOrNull(notesInput) == null) {
                CameraStateNames.showToast(this.context, "", 0, "");
                return;
            }
            // Index 0 is the storing field and index 1 the editText field; complete relies on this
            // order.
            List<String> inputs = CollectionUtils3.listOf(new String[]{StringUtils.trim(String.valueOf(this.storing.getText())).toString(), StringUtils.trim(String.valueOf(this.editText.getText())).toString()});
            if (validateNumericFormat(inputs)) {
                complete(transformations, notesInput, inputs);
            } else {
                CameraStateNames.showToast(this.context, "", 0, "");
            }
        } else {
            CameraStateNames.showToast(this.context, "", 0, "");
        }
    }

    /**
     * An empty entry passes, and a non-empty one must equal one of two allowed decoded values.
     */
    private boolean validateInputFormat(List<String> list) {
        if (list.isEmpty()) {
            return true;
        }
        for (String s : list) {
            if (s.length() > 0 && !ArrayUtils.contains(s, new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")})) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each non-empty entry must parse to a non-negative long. An unparseable entry maps to -1 and
     * fails, so "abc" and "-3" are rejected while "0" and "" pass.
     */
    private boolean validateNumericFormat(List<String> list) {
        if (list.isEmpty()) {
            return true;
        }
        for (String s : list) {
            if (s.length() > 0) {
                Long number = NumberParser.toLongOrNull(s);
                if ((number != null ? number.longValue() : -1) < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs only after every check in onClick has passed.
     */
    private void complete(List<String> choices, String notesInput, List<String> numbers) {
        StepUtils.putString(this.context, StringDecoder.decode("", ""), choices.get(0));
        StepUtils.putString(this.context, StringDecoder.decode("", ""), choices.get(1));
        StepUtils.putString(this.context, StringDecoder.decode("", ""), choices.get(2));
        StepUtils.stringSetting(this.context, StringDecoder.decode("", ""), notesInput, "");
        StepUtils.putString(this.context, StringDecoder.decode("", ""), numbers.get(0));
        StepUtils.putString(this.context, StringDecoder.decode("", ""), numbers.get(1));
        // A length of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, StringDecoder.decode("", ""), 0).show();
        // The fragment is refreshed only after all values are written, so it reads the saved
        // settings.
        this.listener.updateBannerText();
    }
}
