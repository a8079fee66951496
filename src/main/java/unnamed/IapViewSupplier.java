/*
 * Lazily supplies one value of the food-scan purchase screen, chosen by the index given at
 * construction. Indices 0 to 6 and 8 to 15 look up a view by id, and 16 reads a string extra from
 * the launching intent. Any other index, 7 included, builds a ChartLayoutConfig scaled to the
 * screen's height-to-width ratio. Each invoke repeats the lookup or build rather than caching it,
 * so the activity's layout must already be set when it is called.
 */
package unnamed;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;

public final class IapViewSupplier implements NoArgFunction {
    public final int index;
    public final FoodScanIapNewActivity activity;

    public IapViewSupplier(FoodScanIapNewActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        FoodScanIapNewActivity activity = this.activity;
        int marker = FoodScanIapNewActivity.CLINIT_MARKER;
        switch (index) {
            case 3:

                return (AppCompatTextView) activity.findViewById(R.id.tv_price_bottom);

            case 4:
                return (AppCompatTextView) activity.findViewById(R.id.tv_no_payment_now_gpt);

            case 0:
                return (VideoView) activity.findViewById(R.id.vv_food_scan_mockup);

            case 1:
                return (AppCompatTextView) activity.findViewById(R.id.tv_title);

            case 2:
                return (AppCompatTextView) activity.findViewById(R.id.tv_price);

            case 5:
                return activity.findViewById(R.id.iv_arrow_right);

            case 6:
                return activity.findViewById(R.id.cl_offer_sku);

            case 8:
                return (LinearLayout) activity.findViewById(R.id.ll_terms_of_use);

            case 9:
                return (ConstraintLayout) activity.findViewById(R.id.cl_root);

            case 10:
                return (AppCompatTextView) activity.findViewById(R.id.tv_terms_of_use);

            case 11:
                return (AppCompatTextView) activity.findViewById(R.id.tv_privacy_policy);

            case 12:
                return (AppCompatTextView) activity.findViewById(R.id.tv_try_for_zero_gpt);

            case 13:
                return (ConstraintLayout) activity.findViewById(R.id.csl_button);

            case 14:
                return (Space) activity.findViewById(R.id.space_bottom);

            case 15:
                return (ConstraintLayout) activity.findViewById(R.id.cstl_bottom);

            // A missing intent and a missing extra both yield an empty string, so this case never
            // returns null.
            case 16:
                Intent intent = activity.getIntent();
                String str = null;
                if (intent != null) {
                    str = intent.getStringExtra(StringResolver.resolve("", ""));
                }
                return str != null ? str : "";

            default:

                // The ratio is height over width; for example, 2160 by 1080 gives 2.0.
                float f = activity.getResources().getDisplayMetrics().heightPixels;
                float f2 = 1.0f;
                f = (f * 1.0f) / ((float) activity.getResources().getDisplayMetrics().widthPixels);

                ChartLayoutConfig config;
                // Ratios of 2.167 and above take the else branch with scaling turned off; below
                // that, the factor starts at 1.0.
                if (f < 2.167f) {
                    if (f >= 1.778f) {
                        // Between 1.778 and 2.167 the factor rises linearly from about 0.883 to
                        // 1.0; at 2.0 it is 1 - 0.3 * (0.389 - 0.167), about 0.933.
                        f2 = 1.0f - (0.3f * (0.38900006f - (2.167f - f)));
                    }

                    boolean isInMultiWindowMode = activity.isInMultiWindowMode();

                    config = new ChartLayoutConfig(activity);

                    config.adjusted = activity.isInitialized();
                    config.scaleFactor = f2;

                    // Only ratios under 1.778 reach this check, and there the factor is still 1.0.
                    // If the scaled size falls below the cm_dp_10 dimension outside multi-window
                    // mode, the factor becomes that dimension divided by the scaled size.
                    if (f < 1.778f &&
                            config.getScaledSize() < activity.getResources().getDimension(R.dimen.cm_dp_10) &&
                            !isInMultiWindowMode) {

                        config.scaleFactor =
                                activity.getResources().getDimension(R.dimen.cm_dp_10) /
                                        config.getScaledSize();
                    }
                } else {
                    config = new ChartLayoutConfig(activity);

                    config.adjusted = activity.isInitialized();
                    config.scaleEnabled = false;
                }

                return config;
        }
    }
}
