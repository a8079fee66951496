/*
 * On each click, a checked third rate box makes the layout apply its checked rate; otherwise the
 * rate is set to 2.
 */
package unnamed;

import android.view.View;

import com.steps.widgets.imitategoogleratelayout.RateLayout;

public final class RateClickListener implements View.OnClickListener {
    public final RateLayout rateLayout;

    public RateClickListener(RateLayout rateLayout) {
        this.rateLayout = rateLayout;
    }

    @Override
    public final void onClick(View v) {
        RateLayout rateLayout = this.rateLayout;
        if (rateLayout.cbRate3.isChecked()) {
            rateLayout.applyCheckedRate();
        } else {
            rateLayout.setRate(2);
        }
        // The refresh runs on both paths, after the rate has changed.
        rateLayout.refreshRate();
    }
}
