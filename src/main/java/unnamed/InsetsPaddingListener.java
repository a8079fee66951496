package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import stepcounter.pedometer.stepstracker.R;

/**
 * A screen's edge-to-edge padding (BaseAdActivity.applyWindowInsetsListener; R8 had merged it into
 * CaptureSessionOpener): the content view is padded by the status bar on top and by the keyboard or the navigation
 * bar below; the screens that draw their own bar backgrounds get those views sized instead. The bar heights are kept
 * in ProfileUtils for the other screens.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final BaseAdActivity activity;
    public final Context context;
    /** The status and navigation bar heights last applied. */
    public final int[] lastHeights;

    public InsetsPaddingListener(BaseAdActivity activity, Context context, int[] lastHeights) {
        this.activity = activity;
        this.context = context;
        this.lastHeights = lastHeights;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BaseAdActivity baseAdActivity = activity;
        Insets systemInsets = windowInsetsCompat.getInsets(519);
        Insets imeInsets = windowInsetsCompat.getInsets(8);
        int bottomPadding = imeInsets.bottom;
        int imeBottom = baseAdActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && !baseAdActivity.isMainScreen() ? bottomPadding : 0;
        int topPadding = systemInsets.top;
        if (baseAdActivity.isNewRecordScreen()) {
            topPadding = 0;
        }
        int navBarHeight = systemInsets.bottom;
        boolean navigationBarHidden = ScreenUtils.isNavigationBarHidden(baseAdActivity);
        if (baseAdActivity.isFullscreen || navigationBarHidden) {
            navBarHeight = 0;
        }
        if (baseAdActivity.isInstructionsScreen()) {
            bottomPadding = Math.max(imeBottom - navBarHeight, 0);
        } else if (imeBottom > 0) {
            bottomPadding = imeBottom;
        } else {
            bottomPadding = navBarHeight;
        }
        if (ProfileUtils.statusBarHeight <= 0 && systemInsets.top > 0) {
            ProfileUtils.statusBarHeight = systemInsets.top;
            ProfileUtils.saveStatusBarHeight(context, windowInsetsCompat);
        }
        ProfileUtils.updateNavigationBarHeight(baseAdActivity, windowInsetsCompat);
        if (!baseAdActivity.isFinishing() && !baseAdActivity.isDestroyed()) {
            if (lastHeights[0] != ProfileUtils.statusBarHeight) {
                lastHeights[0] = ProfileUtils.statusBarHeight;
                View statusBarView = baseAdActivity.findViewById(R.id.view_top_status_bar);
                if (statusBarView != null && baseAdActivity.isNewRecordScreen()) {
                    ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                    layoutParams.height = ProfileUtils.statusBarHeight;
                    statusBarView.requestLayout();
                }
            }
            if (lastHeights[1] != navBarHeight) {
                lastHeights[1] = navBarHeight;
                View navBarView = baseAdActivity.findViewById(R.id.view_bottom_nav_bar);
                if (navBarView != null && baseAdActivity.isInstructionsScreen()) {
                    ViewGroup.LayoutParams layoutParams2 = navBarView.getLayoutParams();
                    layoutParams2.height = navBarHeight;
                    navBarView.requestLayout();
                    if (baseAdActivity.getAdSlotType() != 0) {
                        navBarView.setBackgroundColor(baseAdActivity.getAdSlotType());
                    }
                }
            }
        }
        if (baseAdActivity.isNewRecordScreen() || topPadding > 0) {
            view.setPadding(systemInsets.left, topPadding, systemInsets.right, bottomPadding);
        }
        return WindowInsetsCompat.CONSUMED;
    }
}
