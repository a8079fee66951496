package unnamed;

import android.view.View;
import android.widget.EditText;

/** A tap in the steps field of the edit-steps sheet keeps the cursor after the number. */
public final class StepsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        EditText edit = (EditText) view;
        edit.setSelection(edit.getText().length());
    }
}
