package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.StarCheckView;

import stepcounter.pedometer.stepstracker.R;

/** The rating dialog: an icon that follows the stars given, five stars and the rate button. */
public class RateDialog {
    public int rating;
    public StarGroup starGroup;
    public Dialog dialog;
    public ImageView iconView;
    public TextView titleView;
    public StarCheckView star1;
    public StarCheckView star2;
    public StarCheckView star3;
    public StarCheckView star4;
    public StarCheckView star5;
    public TextView rateButton;

    /** The user has already given stars: the dialog is not offered again. */
    public static boolean isAlreadyShown(Context context) {
        return StepUtils.intPref(0, context, null, "key_rate_point") > 0;
    }

    /** Builds and shows the dialog; the stars answer through RatingStarClickListener. */
    public Dialog createDialog(Activity activity, AppRateConfig config, StarGroup group, DialogCallbacks callbacks) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate, null, false);
        iconView = view.findViewById(R.id.iv_rate_icon);
        titleView = view.findViewById(R.id.tv_rate_title);
        titleView.setText(config.title);
        star1 = view.findViewById(R.id.rate_star_1);
        star2 = view.findViewById(R.id.rate_star_2);
        star3 = view.findViewById(R.id.rate_star_3);
        star4 = view.findViewById(R.id.rate_star_4);
        star5 = view.findViewById(R.id.rate_star_5);
        rateButton = view.findViewById(R.id.tv_rate_button);
        rateButton.setText(R.string.rate_button);
        RatingStarClickListener starListener = new RatingStarClickListener(this, config, callbacks);
        for (StarCheckView star : new StarCheckView[]{star1, star2, star3, star4, star5}) {
            star.setOnClickListener(starListener);
        }
        updateButton();
        Dialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        dialog.show();
        Rate.appDialogPresent = true;
        if (group.task != null) {
            star1.postDelayed(group.task, 400L);
        }
        return dialog;
    }

    /** The stars changed: the hint stops, the icon shows the mood of the rating and the button can be used. */
    public void onRatingChanged(Context context, AppRateConfig config, DialogCallbacks callbacks) {
        if (starGroup != null) {
            starGroup.locked = true;
        }
        int icon = rating == 0 ? R.drawable.ic_rate_face_0 : rating >= 4 ? R.drawable.ic_rate_face_high : R.drawable.ic_rate_face_low;
        // its own animator: a listener set on the view's animate() stays for the grow-back and restarts it without end
        ObjectAnimator shrink = ObjectAnimator.ofPropertyValuesHolder(iconView, PropertyValuesHolder.ofFloat(View.SCALE_X, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.ALPHA, 0f)).setDuration(120);
        shrink.addListener(new MultiModeAnimatorListener(icon, 0, this));
        shrink.start();
        updateButton();
        callbacks.onEvent("Star", String.valueOf(rating));
    }

    private void updateButton() {
        rateButton.setEnabled(rating > 0);
        rateButton.setAlpha(rating > 0 ? 1f : 0.5f);
    }
}
