/*
 * Looks up one view of the splash activity each time invoke is called, with the view chosen by the
 * index given at construction. Indexes 0 to 12 each map to their own view id, and any other index
 * falls back to the motto text view. The result is whatever findViewById returns, cast to the
 * expected widget type. A missing id therefore yields null, and a layout that declares a different
 * widget type at that id fails with a ClassCastException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

public final class SplashViewProvider implements Supplier2 {
    /**
     * Chooses the view that invoke returns. Values outside 0..12, including negative ones, all
     * select the default motto view.
     */
    public final int index;
    /**
     * Every lookup goes through this activity, so invoke has to run after the activity has set its
     * content view, or findViewById returns null.
     */
    public final SplashInActivity activity;

    public SplashViewProvider(SplashInActivity splashInActivity, int i) {
        this.index = i;
        this.activity = splashInActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                Object companion = SplashInActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_motto_author);
            }
            case 1: {
                Object companion = SplashInActivity.Companion;
                return (LottieAnimationView) this.activity.findViewById(R.id.lt_Progress);
            }
            case 2: {
                Object companion = SplashInActivity.Companion;
                // Index 2 is the only case returned without a cast, so callers get a plain View
                // for it.
                return this.activity.findViewById(R.id.root);
            }
            case 3: {
                Object companion = SplashInActivity.Companion;
                return (ImageView) this.activity.findViewById(R.id.iv_icon_first);
            }
            case 4: {
                Object companion = SplashInActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_title_first);
            }
            case 5: {
                Object companion = SplashInActivity.Companion;
                return (ImageView) this.activity.findViewById(R.id.splash_bg_iv);
            }
            case 6: {
                Object companion = SplashInActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_desc_first);
            }
            case 7: {
                Object companion = SplashInActivity.Companion;
                return (LottieAnimationView) this.activity.findViewById(R.id.ad_loading_view);
            }
            case 8: {
                Object companion = SplashInActivity.Companion;
                // Indexes 8 and 9 return ConstraintLayouts, and the cast throws if the layout
                // declares another view type under those ids.
                return (ConstraintLayout) this.activity.findViewById(R.id.cstl_first);
            }
            case 9: {
                Object companion = SplashInActivity.Companion;
                return (ConstraintLayout) this.activity.findViewById(R.id.cstl_normal);
            }
            case 10: {
                Object companion = SplashInActivity.Companion;
                return (ImageView) this.activity.findViewById(R.id.iv_icon);
            }
            case 11: {
                Object companion = SplashInActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_status_data);
            }
            case 12: {
                Object companion = SplashInActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_status_data_2);
            }
            default: {
                Object companion = SplashInActivity.Companion;
                return (TextView) this.activity.findViewById(R.id.tv_motto);
            }
        }
    }
}
