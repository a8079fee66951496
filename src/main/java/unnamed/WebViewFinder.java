/*
 * Supplier that looks up one view of a CommonWebActivity, chosen by the index fixed at
 * construction. Each invoke calls findViewById again, so nothing is cached, and the result comes
 * back as Object for the caller to cast.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.web.CommonWebActivity;

public final class WebViewFinder implements Supplier2 {
    /**
     * Mapping: 0 is the toolbar, 1 the web container, 2 the progress bar, 3 the error view group,
     * and any other value the retry text view.
     */
    public final int viewIndex;
    public final CommonWebActivity activity;

    public WebViewFinder(CommonWebActivity activity, int viewIndex) {
        this.viewIndex = viewIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BaseActivity baseActivity;
        switch (this.viewIndex) {
            case 0:
                AppUtils2 appUtils2 = CommonWebActivity.Companion;
                baseActivity = this.activity;
                // findViewById gives null when the id is not in the current layout. The cast
                // throws ClassCastException only when a view of another type carries the id.
                return (Toolbar) baseActivity.findViewById(R.id.ll_toolbar);
            case 1:
                AppUtils2 appUtils22 = CommonWebActivity.Companion;
                baseActivity = this.activity;
                return (FrameLayout) baseActivity.findViewById(R.id.fl_web_container);
            case 2:
                AppUtils2 appUtils23 = CommonWebActivity.Companion;
                baseActivity = this.activity;
                return (ProgressBar) baseActivity.findViewById(R.id.progress_bar);
            case 3:
                AppUtils2 appUtils24 = CommonWebActivity.Companion;
                baseActivity = this.activity;
                return (ViewGroup) baseActivity.findViewById(R.id.ll_error);
            // Every index outside 0 to 3 lands here, including negatives. For example, 7 or -1
            // both return the retry text view.
            default:
                AppUtils2 appUtils25 = CommonWebActivity.Companion;
                baseActivity = this.activity;
                return (AppCompatTextView) baseActivity.findViewById(R.id.tv_retry);
        }
    }
}
