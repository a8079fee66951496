/*
 * Click handler for a debug screen. Unless the calorie progress view is animating, it writes an
 * info text built from the number 101 and two resolved strings, then animates the progress view to
 * 101.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.view.CalorieCircularProgressView;

public final class CalorieClickListener implements View.OnClickListener {
    public final DebugFragment3 owner;

    public CalorieClickListener(DebugFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DebugFragment3 owner = this.owner;
        CalorieCircularProgressView progressView = owner.calorieProgressView;
        // A null progress view counts as not animating, so the text is still updated.
        if (progressView == null || !progressView.isAnimating()) {
            TextView infoText = owner.cpvInfoText;
            if (infoText != null) {
                String text = StringResolver.resolve("", "");
                StringBuilder builder = new StringBuilder();
                // The text is built in this order: the number 101, the first resolved string, then
                // the second resolved string appended at the end.
                TextJoiner.appendNumber(101, "", "", builder);
                TextJoiner.appendText("", "", builder, text);
                infoText.setText(builder.append(StringResolver.resolve("", "")).toString());
            }

            // The field is read again before use, and the animation is skipped if it is null.
            CalorieCircularProgressView progressView1 = owner.calorieProgressView;
            if (progressView1 != null) {
                progressView1.setProgressAnimated(101);
            }
        }
    }
}
