package basedialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog with a title, an optional message or content view, and confirm/cancel buttons; the
 * picker dialogs build on it. Confirm hands the dialog to the builder's listener.
 */
public class BasePickerDialog extends AlertDialog {

    /** Called when the dialog's confirm (or given) button is pressed. */
    public interface ConfirmDialogListener {
        void onConfirm(BasePickerDialog dialog, DialogAction which);
    }

    public static class Builder {
        final Context context;
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        ConfirmDialogListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Builder setTitle(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder setNegativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder setPositiveButton(int textRes) {
            return setPositiveText(textRes);
        }

        public Builder setNegativeButton(int textRes) {
            return setNegativeText(textRes);
        }

        public Builder setConfirmListener(ConfirmDialogListener listener) {
            confirmListener = listener;
            return this;
        }

        public Builder setPositiveListener(ConfirmDialogListener listener) {
            return setConfirmListener(listener);
        }

        public BasePickerDialog build() {
            return new BasePickerDialog(context, this);
        }

        public BasePickerDialog show() {
            BasePickerDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    protected final Builder builder;

    public BasePickerDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.message != null) {
            setMessage(builder.message);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> {
                if (builder.confirmListener != null) {
                    builder.confirmListener.onConfirm(this, DialogAction.POSITIVE);
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (dialog, which) -> dismiss());
        }
    }

    /** The picker's own view, shown between the title and the buttons. */
    protected void setContent(View view) {
        setView(view);
    }
}
