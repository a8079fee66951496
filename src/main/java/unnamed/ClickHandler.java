/*
 * Click handler that serves two buttons of an EmotionalInquiryDialog, selected by type. Each
 * invocation logs an analytics event and acts on the dialog's host activity only if it still
 * exists. It then always dismisses the dialog through dismissSafely and returns Unit. Type 0 marks
 * the dialog's action as taken and navigates with the source stored in the dialog's arguments. Any
 * other type opens InstructionsListActivity.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;

public final class ClickHandler implements Function1<Object, Object> {
    public final int type;
    public final Context context;
    public final EmotionalInquiryDialog dialog;

    public ClickHandler(Context context, EmotionalInquiryDialog emotionalInquiryDialog, int i) {
        this.type = i;
        this.context = context;
        this.dialog = emotionalInquiryDialog;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.type;
        Unit unit = Unit.INSTANCE;
        EmotionalInquiryDialog emotionalInquiryDialog = this.dialog;
        Context context = this.context;
        switch (i) {
            case 0:
                View view = (View) p0;
                // Throws NullPointerException at once if the clicked view is null, before anything
                // is logged.
                view.getClass();

                Analytics3.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                // Recorded before dismissSafely runs, so the flag is already set by the time the
                // dialog is dismissed.
                emotionalInquiryDialog.setActionTaken(true);

                FragmentActivity hostActivity = emotionalInquiryDialog.getHostActivity();

                if (hostActivity != null) {
                    String str2;
                    BaseBundle arguments = emotionalInquiryDialog.getArguments();
                    // Falls back to an empty source when the dialog has no arguments or no value
                    // under SOURCE_KEY, so navigate never receives null.
                    if (arguments == null || (str2 = arguments.getString(EmotionalInquiryDialog.SOURCE_KEY)) == null) {
                        str2 = "";
                    }

                    Navigator.navigate(hostActivity, StringResolver.resolve("", ""), str2);
                }

                // Runs even when the host activity is gone and no navigation happened, so the
                // dialog is always closed after a click.
                emotionalInquiryDialog.dismissSafely();
                return unit;
            default:
                View view2 = (View) p0;
                view2.getClass();

                Analytics3.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));

                FragmentActivity hostActivity_2 = emotionalInquiryDialog.getHostActivity();

                if (hostActivity_2 != null) {
                    InstructionsListActivity.start(hostActivity_2, true, false, 1);
                }

                // As with type 0, the dialog is dismissed whether or not the activity could be
                // started.
                emotionalInquiryDialog.dismissSafely();
                return unit;
        }
    }
}
