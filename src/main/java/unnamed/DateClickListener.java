package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import stepcounter.pedometer.stepstracker.fragment.EditStepsDialogFragment;

/** The steps row of the edit-steps sheet: puts the cursor in the steps field and opens the keyboard. */
public final class DateClickListener implements View.OnClickListener {
    public final EditStepsDialogFragment fragment;

    public DateClickListener(EditStepsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        android.widget.EditText edit = fragment.getStepsEdit();
        edit.requestFocus();
        edit.setSelection(edit.getText().length());
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, 0);
        }
    }
}
