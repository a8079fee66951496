/*
 * Maps a fixed case number to one object of the camera scan screen. Most cases look up a view by
 * resource id in the activity's current layout. A few cases build helpers instead: a barcode task
 * service from the application context, primary or secondary fonts from the shared FontManager, or
 * a leave dialog fragment. The activity and case number are captured at construction, and invoke()
 * repeats its lookup or creation on every call, so any caching is up to the caller. findViewById
 * only finds views after the activity's content view is set, so view cases must be invoked after
 * that.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.AngularGradientBorderView;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.view.AutoFitTextView;
import stepcounter.pedometer.stepstracker.widgets.LottieViewBackgroundRun;

// Lazily supplies the views and helpers of the camera scan screen, selected by index.
public final class CameraScanViewProvider
implements Supplier2 {
    /**
     * Chooses the branch taken by invoke(). Values 0 through 28 each have their own case. Any
     * other value, including negatives, yields the camera preview view.
     */
    public final int index;
    /**
     * Every branch reads this activity's layout, fragment manager or context.
     */
    public final CameraScanActivity activity;

    public CameraScanViewProvider(CameraScanActivity cameraScanActivity, int index) {
        this.index = index;
        this.activity = cameraScanActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        CameraScanActivity activity = this.activity;
        switch (index) {
            // Catches every index not listed below, so an unexpected index returns the PreviewView
            // instead of failing. For example, index 29 and index -1 both land here.
            default: {
                int marker = CameraScanActivity.INIT_MARKER;
                // findViewById returns null when the id is absent from the current layout, and
                // null passes the cast. A view of another type with this id throws
                // ClassCastException.
                return (PreviewView)activity.findViewById(R.id.preview);
            }
            case 0: {
                int marker = CameraScanActivity.INIT_MARKER;
                // Returned as a plain View with no cast, so callers cast it themselves.
                return activity.findViewById(R.id.tab_recent);
            }
            case 1: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (ImageView)activity.findViewById(R.id.iv_recent_icon);
            }
            case 2: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (AutoFitTextView)activity.findViewById(R.id.tv_recent);
            }
            case 3: {
                int marker = CameraScanActivity.INIT_MARKER;
                return activity.findViewById(R.id.view_recent_indicator);
            }
            case 4: {
                int marker = CameraScanActivity.INIT_MARKER;
                return activity.findViewById(R.id.include_common_title);
            }
            case 5: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (ImageView)activity.findViewById(R.id.photo_preview);
            }
            case 6: {
                int marker = CameraScanActivity.INIT_MARKER;
                return activity.findViewById(R.id.view_status_bar_padding);
            }
            case 7: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (ImageView)activity.findViewById(R.id.iv_close);
            }
            case 8: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (ImageView)activity.findViewById(R.id.iv_default_photo);
            }
            case 9: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (LinearLayout)activity.findViewById(R.id.ll_default_photo);
            }
            case 10: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (ImageView)activity.findViewById(R.id.iv_cover_main);
            }
            case 11: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (TextView)activity.findViewById(R.id.tv_toolbar_title);
            }
            case 12: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (FrameLayout)activity.findViewById(R.id.bottom_sheet_container);
            }
            case 13: {
                int marker = CameraScanActivity.INIT_MARKER;
                return activity.findViewById(R.id.iv_shadow_top_mask);
            }
            case 14: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (AngularGradientBorderView)activity.findViewById(R.id.agb_border);
            }
            case 15: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (LottieViewBackgroundRun)activity.findViewById(R.id.lottieScanView2);
            }
            case 16: {
                int marker = CameraScanActivity.INIT_MARKER;
                return activity.findViewById(R.id.layout_header);
            }
            case 17: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (FrameLayout)activity.findViewById(R.id.fl_result_img_shadow);
            }
            case 18: {
                int marker = CameraScanActivity.INIT_MARKER;
                // The service receives the application context rather than the activity itself.
                // requireNonNull throws NullPointerException if that context is null.
                return new BarcodeTaskService(Objects.requireNonNull(activity.getApplicationContext()));
            }
            case 19: {
                int marker = CameraScanActivity.INIT_MARKER;
                // Which typeface is loaded, and whether it is reused, is decided inside the
                // FontManager singleton.
                return FontManager.getInstance().loadPrimaryFont(activity);
            }
            case 20: {
                int marker = CameraScanActivity.INIT_MARKER;
                return FontManager.getInstance().loadSecondaryFont(activity);
            }
            case 21: {
                int marker = CameraScanActivity.INIT_MARKER;
                return activity.findViewById(R.id.tab_meal);
            }
            case 22: {
                int marker = CameraScanActivity.INIT_MARKER;
                // The tag is the dialog class's simple name, so only a dialog that was added under
                // that same tag is found.
                Fragment found = activity.getSupportFragmentManager().findFragmentByTag(ScanLeaveDialog.class.getSimpleName());
                // A fragment found under that tag but of another type is treated as absent.
                ScanLeaveDialog scanLeaveDialog = found instanceof ScanLeaveDialog ? (ScanLeaveDialog)found : null;
                // Returns the existing dialog if the fragment manager still holds one. Otherwise
                // it returns a new instance that the caller must show itself.
                return scanLeaveDialog == null ? new ScanLeaveDialog() : scanLeaveDialog;
            }
            case 23: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (ImageView)activity.findViewById(R.id.iv_meal_icon);
            }
            case 24: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (AutoFitTextView)activity.findViewById(R.id.tv_meal);
            }
            case 25: {
                int marker = CameraScanActivity.INIT_MARKER;
                return activity.findViewById(R.id.view_meal_indicator);
            }
            case 26: {
                int marker = CameraScanActivity.INIT_MARKER;
                return activity.findViewById(R.id.tab_barcode);
            }
            case 27: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (ImageView)activity.findViewById(R.id.iv_barcode_icon);
            }
            case 28: {
                int marker = CameraScanActivity.INIT_MARKER;
                return (AutoFitTextView)activity.findViewById(R.id.tv_barcode);
            }
        }
    }
}
