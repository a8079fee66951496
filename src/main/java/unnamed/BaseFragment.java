package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;

/**
 * The base of the app's plain fragments, and of the pages of the food scan (meal photo, barcode, recent foods): their
 * host screen, the height of the navigation bar they leave room for, and the hooks the scan screen calls when a page
 * is shown or hidden and when a scan covers it.
 */
public abstract class BaseFragment extends Fragment {
    /** The height of the scan guide tip (px) once the scan screen measured it; 0 before. */
    public static int guideTipHeight = 0;

    // ----- host -----

    /** The host activity, or null while detached. */
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The host context, or null while detached. */
    public final Context getHostContext() {
        return getContext();
    }

    public final Resources requireResources() {
        return requireContext().getResources();
    }

    /** True while the fragment is added and has its view. */
    public final boolean isViewAttached() {
        return isAdded() && getView() != null;
    }

    public final boolean isUiReady() {
        Activity activity = getActivity();
        return isViewAttached() && activity != null && !activity.isFinishing();
    }

    /** The food scan screen as a page sees it (its scan sheet), or null outside the scan screen. */
    public final FoodResultView getResultView() {
        Activity activity = getActivity();
        if (activity instanceof CameraScanActivity) {
            return ((CameraScanActivity) activity).getScanView();
        }
        return null;
    }

    public final FoodResultView getFoodResultView() {
        return getResultView();
    }

    /** The height of the system navigation bar at the bottom of the window (px). */
    public final int getNavBottomHeight() {
        Activity activity = getActivity();
        if (activity == null) {
            return 0;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets == null) {
            return 0;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        return Math.max(bars.bottom, 0);
    }

    public final int getNavBarInset() {
        return getNavBottomHeight();
    }

    /** The bottom padding a page keeps free of the navigation bar. */
    public final int getBottomPadding() {
        return getNavBottomHeight();
    }

    public final int getScreenHeight() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // ----- page hooks (each page overrides the ones it has) -----

    /** The page became the selected one. */
    public void showPage() {
        if (isViewAttached()) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    /** Another page was selected. */
    public void hidePage() {
        if (isViewAttached()) {
            getView().setVisibility(View.GONE);
        }
    }

    /** Logs that the page was shown. */
    public void logPageEvent() {
    }

    public void showHint() {
    }

    public void trackPageEvent() {
    }

    /** The area of the page the camera frame is cut out for, if any. */
    public View getScanAreaView() {
        return null;
    }

    public View getFocusView() {
        return getScanAreaView();
    }

    /** Shows (fades in) the page's scan controls again after a scan. */
    public void fadeInViews() {
    }

    /** Hides (fades out) the page's scan controls while a scan runs. */
    public void fadeOutViews() {
    }

    public void showScanContent() {
        fadeInViews();
    }

    public void hideScanContent() {
        fadeOutViews();
    }

    /**
     * The camera permission changed ({@code granted} is the observed value): the camera pages show their scan layout,
     * or the one asking for the camera.
     */
    public void enableFrame(Object granted) {
        View root = getView();
        if (root == null || getContext() == null) {
            return;
        }
        boolean ok = Boolean.TRUE.equals(granted);
        View noPermission = root.findViewById(R.id.in_no_permission_layout);
        View hasPermission = root.findViewById(R.id.in_has_permission_layout);
        if (noPermission != null) {
            noPermission.setVisibility(ok ? View.INVISIBLE : View.VISIBLE);
        }
        if (hasPermission != null) {
            hasPermission.setVisibility(ok ? View.VISIBLE : View.INVISIBLE);
        }
        if (!ok) {
            View mask = root.findViewById(R.id.overlay_mask_view);
            if (mask != null) {
                mask.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Whether the camera was refused for good ({@code deniedForGood}; null before it was asked for): the page then
     * explains where to turn it on, and its button opens the settings.
     */
    public void disableFrame(Object deniedForGood) {
        View root = getView();
        if (root == null || getContext() == null) {
            return;
        }
        View noPermission = root.findViewById(R.id.in_no_permission_layout);
        if (deniedForGood == null) {
            if (noPermission != null) {
                noPermission.setAlpha(0f);
            }
            return;
        }
        boolean denied = Boolean.TRUE.equals(deniedForGood);
        TextView desc = root.findViewById(R.id.tv_camera_permission_required_desc);
        if (desc != null) {
            desc.setText(denied ? R.string.food_scan_camera_denied_desc : R.string.food_scan_camera_desc);
        }
        View gotoSettings = root.findViewById(R.id.tv_camera_permission_required_desc_goto_set);
        if (gotoSettings != null) {
            gotoSettings.setVisibility(denied ? View.VISIBLE : View.GONE);
        }
        TextView allow = root.findViewById(R.id.btn_allow);
        if (allow != null) {
            allow.setText(denied ? R.string.go_to : R.string.allow);
        }
        if (noPermission != null) {
            noPermission.setAlpha(1f);
        }
    }

    /** Called by the scan screen when this page is selected. */
    public final void onPageSelected() {
        showPage();
        logPageEvent();
        showHint();
        trackPageEvent();
    }

    // ----- actions of the scan pages -----

    /** "Enter barcode": the dialog to type a barcode in. */
    public void handleDeviceClick() {
        Activity activity = getActivity();
        if (activity instanceof CameraScanActivity) {
            ((CameraScanActivity) activity).showBarcodeEntry();
        }
    }

    /** "Allow": asks for the camera permission (or opens the app settings once it was refused for good). */
    public void startFrameFromBundle() {
        Activity activity = getActivity();
        if (activity instanceof CameraScanActivity) {
            ((CameraScanActivity) activity).requestCameraPermission();
        }
    }

    /** The fragment's context, or null while detached. */
    public final Context getContextOrNull() {
        return getContext();
    }
}
