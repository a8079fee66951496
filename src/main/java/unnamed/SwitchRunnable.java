/*
 * Packages a deferred UI or widget action as a Runnable. The constructor stores a target, three
 * parameters and a case id, and run() casts them to the types that case expects before acting. The
 * cases handle a scan task result in the camera activity, move a close icon when a subtitle wraps,
 * fit an overlay mask and scan rectangle to a barcode result image, refresh app widgets, and size
 * a calories label from a progress view's width. Callers must pass the objects in the exact order
 * the chosen case casts them, because a wrong type only fails at run time as a ClassCastException.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.elrivel.foodanalyzer.camera.CameraXHelper;

import java.util.concurrent.ConcurrentHashMap;


import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.foodScan.helper.ScanHistoryNewHeaderHelper;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanDemoResultFragment;
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider;
import stepcounter.pedometer.stepstracker.view.CalorieCircularProgressView;
import stepcounter.pedometer.stepstracker.view.OverlayMaskView;

// Runs one of several deferred actions; caseId selects which one and how the params are read.
public final class SwitchRunnable implements Runnable {
    /**
     * Only 3, 5, 7, 8, 10 and 11 are handled. Any other value is accepted here but makes run()
     * throw IllegalStateException.
     */
    public final int caseId;
    public final Object target;
    public final Object param1;
    public final Object param2;
    public final Object param3;

    /**
     * caseId comes last in the parameter list even though it decides how the first four are read.
     * Nothing is checked here.
     */
    public SwitchRunnable(Object target, Object param1, Object param2, Object param3, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public final void run() {
        // Loop index, used only by case 10.
        int i = 0;
        Object targetValue = target;
        Object param1Value = param1;
        Object param2Value = param2;
        Object param3Value = param3;
        // This local shadows the target field and holds the case id, which the default branch
        // prints.
        int target = caseId;
        switch (target) {
            case 3:
                Pair2 pair = (Pair2) targetValue;
                TaskState taskState = (TaskState) param1Value;
                CameraScanActivity scanActivity = (CameraScanActivity) param2Value;
                TaskState taskState2 = (TaskState) param3Value;
                int i2 = CameraScanActivity.DEFAULT_MODE;
                // A true first element shows a dialog built from taskState. False shows a toast
                // and resumes analysis.
                if (((Boolean) pair.first).booleanValue()) {
                    BaseBottomSheetDialog dialog = CodecUtils.toBundle(taskState);
                    FragmentManager supportFragmentManager = scanActivity.getSupportFragmentManager();
                    // Calling getClass() on a null manager throws NullPointerException before the
                    // dialog is shown.
                    supportFragmentManager.getClass();
                    dialog.showSafely(supportFragmentManager);
                } else {
                    // The message is chosen in this order: a permanent no-network failure, then a
                    // barcode scan, then present ingredients, otherwise the initial id. For
                    // example, a barcode scan that failed with PERMANENT_NO_NET takes the first id
                    // and skips the barcode failure counting.
                    int i3 = taskState2.failureKind == FailureKind.PERMANENT_NO_NET ? 1 : 0;
                    boolean isBarcode = taskState.scanType == ScanType.SCAN_TYPE_BARCODE;
                    int i4 = 2131887313;
                    if (i3 != 0) {
                        i4 = 2131887122;
                    } else if (isBarcode) {

                        CameraXHelper cameraXHelper = scanActivity.cameraHelper;
                        // A missing camera helper is treated as an error and never falls through.
                        if (cameraXHelper == null) {
                            ObjectEquality.throwUninitialized(StringDecoder.decode("", ""));
                            throw null;
                        } else {
                            BarcodeScanState helper = (BarcodeScanState) cameraXHelper.scanStateRef.get();
                            if (helper != null) {
                                String barcode = taskState2.barcode;
                                ConcurrentHashMap barcodeFailureCount = helper.barcodeFailureCounts;
                                // Only non-empty barcodes are counted. An absent entry counts as
                                // 0, so the first failure for a barcode stores 1.
                                if (barcode != null && barcode.length() != 0) {
                                    Integer num = (Integer) barcodeFailureCount.get(barcode);
                                    int value = num != null ? num.intValue() : 0;
                                    barcodeFailureCount.put(barcode, value + 1);
                                    String str = ApiConfig.getBaseUrl();
                                }
                            }
                        }
                        i4 = 2131887136;
                    } else if (taskState.foodIngredients != null) {
                        i4 = 2131886213;
                    }
                    String string = scanActivity.getString(i4);
                    string.getClass();
                    ToastHelper.showAttentionToast(0.9f, scanActivity, string);
                    CameraXHelper cameraHelper = scanActivity.cameraHelper;
                    if (cameraHelper == null) {
                        ObjectEquality.throwUninitialized(StringDecoder.decode("", ""));
                        throw null;
                    }
                    // Analysis is re-enabled only on this toast path, so the camera resumes
                    // scanning after a failure message. The dialog branch does not do this.
                    cameraHelper.setAnalyzing(true);
                }
                break;
            case 5:
                CalorieGoalDialog calorieGoalDialog1 = (CalorieGoalDialog) targetValue;
                TextView tvSubTitle1 = (TextView) param1Value;
                Context context = (Context) param2Value;
                ConstraintLayout headerLayout = (ConstraintLayout) param3Value;
                // The header is adjusted only while the dialog still has a context and the
                // subtitle wraps to more than one line.
                if (calorieGoalDialog1.getContext() != null && tvSubTitle1.getLineCount() > 1) {
                    ConstraintSetEditor constraintSetEditor = new ConstraintSetEditor();

                    int t = context.getResources().getDimensionPixelSize(R.dimen.cm_dp_4);
                    // The current constraints are cloned first, so only the close icon's edits
                    // change when the set is applied back.
                    constraintSetEditor.cloneFrom(headerLayout);
                    constraintSetEditor.clear(R.id.iv_close, 4);
                    constraintSetEditor.setMargin(R.id.iv_close, 3, t);
                    constraintSetEditor.applyTo(headerLayout);
                }
                break;
            case 7:
                BarcodeScanFragment barcodeScanFragment = (BarcodeScanFragment) targetValue;
                AppCompatImageView imgScanResult = (AppCompatImageView) param1Value;
                OverlayMaskView overlayMaskView = (OverlayMaskView) param2Value;
                Context context2 = (Context) param3Value;
                int i5 = BarcodeScanFragment.DEFAULT_STATE;
                if (barcodeScanFragment.isUiReady()) {
                    // A width of 0 or less means the view is not measured yet, so the
                    // layout-params width is used instead. A 940 px width gives an inset of 10. A
                    // MATCH_PARENT (-1) layout width gives -0.0106, which truncates to 0.
                    Integer measuredWidth = Integer.valueOf(imgScanResult.getMeasuredWidth());
                    if (measuredWidth.intValue() <= 0) {
                        measuredWidth = null;
                    }
                    int inset = (int) ((measuredWidth != null ? measuredWidth.intValue() : imgScanResult.getLayoutParams().width) * 0.010638298f);
                    float f = context2.getResources().getDimension(R.dimen.cm_dp_16);

                    // Anchor, radius and inset are all set before the listener is registered and
                    // updateMask runs, so the first mask already uses the new values.
                    overlayMaskView.clearAnchor();
                    overlayMaskView.anchorView = imgScanResult;
                    overlayMaskView.maskRadius = f;
                    // The mask gets the negated inset, while the scan rectangle below is shrunk by
                    // the positive inset.
                    overlayMaskView.maskInset = -inset;
                    overlayMaskView.layoutListener = new LayoutListener(overlayMaskView, 1);
                    // This registers the listener on the anchor's view tree, so it is called on
                    // every global layout pass after this one.
                    overlayMaskView.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(overlayMaskView.layoutListener);
                    overlayMaskView.updateMask();
                    overlayMaskView.postInvalidate();
                    overlayMaskView.setVisibility(0);
                    overlayMaskView.postInvalidate();

                    Rect globalVisibleRect = new Rect();
                    View anchorView = barcodeScanFragment.getScanAreaView();
                    if (anchorView != null) {
                        // The scan area's on-screen rectangle is shrunk by the inset on each side.
                        // Left 100 and right 1040 with inset 10 become 110 and 1030.
                        anchorView.getGlobalVisibleRect(globalVisibleRect);
                        globalVisibleRect.left += inset;
                        globalVisibleRect.right -= inset;
                        globalVisibleRect.top += inset;
                        globalVisibleRect.bottom -= inset;
                        FoodResultView foodResultView = barcodeScanFragment.getResultView();
                        // The result view is fetched and null-checked twice. Scanning is enabled
                        // only after the rectangle has been set.
                        if (foodResultView != null) {
                            foodResultView.setScanRect(globalVisibleRect);
                        }
                        FoodResultView foodResultView2 = barcodeScanFragment.getResultView();
                        if (foodResultView2 != null) {
                            foodResultView2.setScanEnabled(true);
                        }
                    }
                }
                break;
            case 8:
                FoodScanDemoResultFragment fragment = (FoodScanDemoResultFragment) targetValue;
                AppCompatTextView tvSubTitle = (AppCompatTextView) param1Value;
                View ivClose = (AppCompatImageView) param2Value;
                Context context3 = (Context) param3Value;
                FoodScanDemoResultCompanion builder = FoodScanDemoResultFragment.Companion;
                if (fragment.isAttachedToHost() && tvSubTitle.getLineCount() > 1) {
                    ViewGroup.LayoutParams parent = ivClose.getLayoutParams();
                    parent.getClass();
                    // This cast throws if the icon's parent is not a ConstraintLayout.
                    ConstraintLayout.LayoutParams constraintMarginParams = (ConstraintLayout.LayoutParams) parent;

                    int t2 = context3.getResources().getDimensionPixelSize(R.dimen.cm_dp_1);

                    // -1 is ConstraintLayout.LayoutParams.UNSET. It drops the top-to-top link so
                    // the icon's top can anchor below the wrapped subtitle.
                    constraintMarginParams.topToTop = -1;
                    constraintMarginParams.topToBottom = tvSubTitle.getId();
                    constraintMarginParams.topMargin = t2;

                    // Reassigning the params makes the view request a new layout, which applies
                    // the mutated fields.
                    ivClose.setLayoutParams(constraintMarginParams);
                }
                break;
            case 10:
                BaseWidgetProvider widgetProvider = (BaseWidgetProvider) targetValue;
                Context context4 = (Context) param1Value;
                AppWidgetManager appWidgetManager = (AppWidgetManager) param2Value;
                int[] appWidgetIds = (int[]) param3Value;
                // Data is refreshed once, then each widget id is updated in turn. An empty array
                // only refreshes. An exception from the refresh or from any update stops the loop,
                // and the remaining ids are left as they were.
                try {
                    BaseWidgetProvider.refreshData(context4);
                    int length = appWidgetIds.length;
                    while (i < length) {
                        BaseWidgetProvider.updateWidget(context4, appWidgetManager, appWidgetIds[i], widgetProvider, false);
                        i++;
                    }
                } catch (Exception e2) {
                    boolean featureEnabled = StepUtils.widgetsFeatureFlag;
                }
                break;
            case 11:
                ScanHistoryNewHeaderHelper layoutHelper = (ScanHistoryNewHeaderHelper) targetValue;
                View leftSectionView = (CalorieCircularProgressView) param1Value;
                Context context5 = (Context) param2Value;
                CaloriesLeftSizeCallback function1 = (CaloriesLeftSizeCallback) param3Value;
                // The width is computed only when the helper's provider returns true.
                if (((Boolean) layoutHelper.dataProvider.invoke()).booleanValue()) {
                    float width = (float) leftSectionView.getWidth();
                    float min = context5.getResources().getDimension(R.dimen.cm_dp_12);
                    float calorieWidth = min + context5.getResources().getDimension(R.dimen.cm_dp_4);
                    // This subtracts two copies of (dp12 + dp4 + 2×dp2) and one dp16 from the view
                    // width. At density 1, a 200 px view gives 200 − 2×20 − 16 = 144.
                    float leftSectionWidth = (width - ((calorieWidth + (context5.getResources().getDimension(R.dimen.cm_dp_2) * 2.0f)) * 2.0f)) - context5.getResources().getDimension(R.dimen.cm_dp_16);
                    // A non-positive result, such as from a view width of 0, leaves the previous
                    // caloriesLeftWidth unchanged and does not invoke the callback.
                    if (leftSectionWidth > 0.0f) {
                        layoutHelper.caloriesLeftWidth = leftSectionWidth;
                        function1.invoke(Float.valueOf(leftSectionWidth));
                    }
                }
                break;

            default:
                throw new IllegalStateException("SwitchRunnable kind " + target);
        }
    }
}
