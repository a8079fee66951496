package e2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for material-dialogs' MaterialDialog (shrunk name e2.f_2; the library itself is built on
 * the old support library). Built on AppCompat's AlertDialog with the builder calls the app makes:
 * H title, C positive text, w negative text, z on positive, y on negative, e build.
 */
public class f_2 extends AlertDialog {

    /** A button's callback (SingleButtonCallback). */
    public interface i_2 {
        void a(f_2 dialog, b_2 which);
    }

    public f_2(d_2 builder) {
        super(builder.context);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (d, w) -> {
                if (builder.onPositive != null) {
                    builder.onPositive.a(this, b_2.POSITIVE);
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> {
                if (builder.onNegative != null) {
                    builder.onNegative.a(this, b_2.NEGATIVE);
                }
            });
        }
    }

    public static class d_2 {
        final Context context;
        CharSequence title;
        CharSequence positiveText;
        CharSequence negativeText;
        i_2 onPositive;
        i_2 onNegative;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 H(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public d_2 C(int positiveRes) {
            positiveText = context.getText(positiveRes);
            return this;
        }

        public d_2 C(CharSequence positive) {
            positiveText = positive;
            return this;
        }

        public d_2 w(int negativeRes) {
            negativeText = context.getText(negativeRes);
            return this;
        }

        public d_2 w(CharSequence negative) {
            negativeText = negative;
            return this;
        }

        public d_2 z(i_2 callback) {
            onPositive = callback;
            return this;
        }

        public d_2 y(i_2 callback) {
            onNegative = callback;
            return this;
        }

        public f_2 e() {
            return new f_2(this);
        }
    }
}
