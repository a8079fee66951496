package guide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import stepcounter.pedometer.stepstracker.R;

/** The hint that steps can be edited, shown next to the edit button of the home screen. */
public class EditStepsGuideDialog extends ActionDialog {

    private EditStepsGuideDialog(Context context, View anchor, int gravity, boolean cancelable) {
        super(context);
        setMessage(context.getString(R.string.edit_steps_guide_hint));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setButton(BUTTON_POSITIVE, context.getString(R.string.got_it), (d, w) -> dismiss());
        Window window = getWindow();
        if (window != null && anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = location[0];
            lp.y = gravity == Gravity.TOP ? Math.max(0, location[1] - anchor.getHeight() * 3) : location[1] + anchor.getHeight();
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private View anchor;
        private boolean cancelable = true;
        private int gravity = Gravity.BOTTOM;

        public Builder anchorView(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Where the hint shows, next to its view (Gravity.TOP: above it). */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ActionDialog build(Context context) {
            return new EditStepsGuideDialog(context, anchor, gravity, cancelable);
        }
    }
}
