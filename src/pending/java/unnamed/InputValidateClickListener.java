/*
 * Click handler for a debug dialog that checks the text typed into an edit field and responds with
 * analytics events and toasts. The trimmed input falls into one of three cases: empty, equal to
 * one of six listed values, or anything else. Empty input is logged and reported by a toast. A
 * listed value is logged together with the input and echoed back in a Toast, and any other input
 * only gets a toast. The fragment's dialog is closed afterward on all three paths.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.support.AnalyticsLogger;

public final class InputValidateClickListener implements View.OnClickListener {
    public final AppCompatEditText inputEditText;
    public final Context context;
    public final DebugExpFragment fragment;

    public InputValidateClickListener(AppCompatEditText appCompatEditText, Context context, DebugExpFragment debugExpFragment) {
        this.inputEditText = appCompatEditText;
        this.context = context;
        this.fragment = debugExpFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        AppCompatEditText appCompatEditText = this.inputEditText;
        DebugExpFragment debugExpFragment = this.fragment;

        // String.valueOf turns a null Editable into the text "null" rather than failing, so
        // trimming always receives a string.
        String input = StringUtils.trim(String.valueOf(appCompatEditText.getText())).toString();
        String str = "";
        if (input.length() == 0) {
            AnalyticsLogger.logEvent(context, StringResolver.decode(str, str), str, str);
            CameraStateNames.showToast(context, str, 0, str);
        } else if (ArrayUtils.isOneOf(input, new String[]{StringResolver.decode(str, str), StringResolver.decode(str, str), StringResolver.decode(str, str), StringResolver.decode(str, str), StringResolver.decode(str, str), StringResolver.decode(str, str)})) {
            AnalyticsLogger.logEvent(context, StringResolver.decode(str, str), input, str);
            StringBuilder builder = new StringBuilder();
            TextFormat.appendAll(str, str, builder, input);
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, builder.append(StringResolver.decode(str, str)).toString(), 0).show();
        } else {
            CameraStateNames.showToast(context, str, 0, str);
        }
        // Runs after every branch, so the dialog closes whether or not the input was listed.
        debugExpFragment.closeDialog();
    }
}
