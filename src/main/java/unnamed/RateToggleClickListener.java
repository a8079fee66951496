/*
 * Click handler that toggles a RateLayout. When its cbRate5 box is checked, the rating is cleared;
 * otherwise the rating is set to 4. The layout state is refreshed afterward in both cases.
 */
package unnamed;

import android.view.View;

import com.steps.widgets.imitategoogleratelayout.RateLayout;

public final class RateToggleClickListener implements View.OnClickListener {
    public final RateLayout rateLayout;

    public RateToggleClickListener(RateLayout rateLayout) {
        this.rateLayout = rateLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.rateLayout.cbRate5.isChecked()) {
            this.rateLayout.clearRating();
        } else {
            this.rateLayout.setRating(4);
        }
        // Runs after either branch, so the layout reflects the rating just changed.
        this.rateLayout.updateState();
    }
}
