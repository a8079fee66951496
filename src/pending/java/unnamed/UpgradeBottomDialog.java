/*
 * Bottom-sheet dialog shown over an activity. show reports the display through trackShow, which
 * first calls showSheet to show and style the sheet, then logs analytics events and notifies the
 * listener. On large screens show then posts a task that receives the illustration's intrinsic
 * size. The static UpgradeDialogState.visible flag follows show and dismiss. Helpers style the
 * navigation bar per orientation, narrow the sheet, format numbers and version text with spans,
 * and produce a randomized count that persists between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import stepcounter.pedometer.stepstracker.R;

public final class UpgradeBottomDialog extends BaseBottomSheetDialog {
    public final Activity ownerActivity;
    public boolean isShown;
    public final Integer threshold;
    public final UpgradeConfig updateSource;
    public DialogPresenter presenter;
    public final TaskLogger updateInfo;
    public final UpgradeConfig config;
    public final int dialogType;
    public final ClickableListener listener;
    public AppCompatImageView closeButton;
    public AppCompatTextView messageView;
    public AppCompatTextView titleView;
    public RecyclerView recyclerView;
    public LottieAnimationView animationView;
    public AppCompatTextView buttonView;
    public final UpgradeTracker tracker;
    public AppCompatImageView imageView;
    public String source;
    public final Activity context;
    public View contentView;
    public final Activity activity;

    /**
     * The same activity is stored as ownerActivity, activity and context, and the same config as
     * config and updateSource. The dialog starts with isShown true and an empty source.
     */
    public UpgradeBottomDialog(Activity activity, TaskLogger upgradableAppInfoDto, UpgradeConfig upgradeInfo, int layoutType, ClickableListener listener, Integer num, UpgradeTracker tracker) {
        super(activity, R.style.UpgradeBottomDialogStyle);
        this.ownerActivity = activity;
        this.activity = activity;
        this.updateInfo = upgradableAppInfoDto;
        this.config = upgradeInfo;
        this.dialogType = layoutType;
        this.listener = listener;
        this.tracker = tracker;
        this.isShown = true;
        this.source = "";
        this.context = activity;
        this.updateSource = upgradeInfo;
        this.threshold = num;
    }

    // Narrows the sheet so the illustration, scaled to the space left above the content, keeps its aspect ratio.
    public static final void resizeSheetWidth(int imageWidth, int calculatedHeightOuter, int retries, UpgradeBottomDialog upgradeBottomDialog, View contentView, FrameLayout bottomSheet) {
        // Does nothing unless the dialog is showing. The current width comes from the layout
        // params when positive, otherwise from the view's laid-out width.
        boolean isShowing = upgradeBottomDialog.isShowing();
        Context context = upgradeBottomDialog.context;
        if (isShowing) {
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            int sheetWidth;
            if (layoutParams != null) {
                int width = layoutParams.width;
                Integer valueOf = width;
                if (width <= 0) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    sheetWidth = valueOf;
                } else {
                    sheetWidth = bottomSheet.getWidth();
                }
            } else {
                sheetWidth = bottomSheet.getWidth();
            }
            int measuredHeight = contentView.getMeasuredHeight();
            int sdkInt = Build.VERSION.SDK_INT;
            int availableHeight = 0;
            // Usable height is the window bounds minus the top and bottom system-bar insets on API
            // 30 and later, and the display's pixel height before that. It stays 0 when no window
            // manager is returned, which skips the resize.
            if (sdkInt >= 30) {
                WindowManager systemService = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
                if (systemService != null) {
                    WindowInsets windowInsets = systemService.getCurrentWindowMetrics().getWindowInsets();
                    Rect bounds = systemService.getCurrentWindowMetrics().getBounds();
                    int top = windowInsets.getInsets(WindowInsets.Type.systemBars()).top;
                    int bottom = windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom;
                    availableHeight = bounds.height() - top - bottom;
                }
            } else {
                WindowManager systemService = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
                if (systemService != null) {
                    Display defaultDisplay = systemService.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(metrics);
                    availableHeight = metrics.heightPixels;
                }
            }
            if (sheetWidth > 0 && measuredHeight > 0 && availableHeight > 0) {
                // The illustration may take at most 65% of the usable height and must leave room
                // for the content plus a margin. Example: height 2000, content 900 and margin 48
                // give min(1300, 1052) = 1052.
                float min = Math.min(availableHeight * 0.65F,
                        availableHeight - measuredHeight - context.getResources().getDimensionPixelSize(R.dimen.cm_dp_16));
                if (!(min <= 0.0F)) {
                    // The width keeps the image's aspect ratio, for example 1052 * 800 / 600 =
                    // 1402 for an 800x600 image. It is applied only when narrower than the sheet,
                    // so the sheet is never widened.
                    int targetWidth = (int) (min * imageWidth / calculatedHeightOuter);
                    if (targetWidth < sheetWidth) {
                        if (retries > 0) {
                            // When retries remain, a SheetLayoutListener carrying the same
                            // arguments and retry count is registered before the width change, so
                            // it observes the layout that change triggers.
                            bottomSheet.addOnLayoutChangeListener(new SheetLayoutListener(retries, imageWidth, calculatedHeightOuter, upgradeBottomDialog, contentView, bottomSheet));
                        }
                        ViewGroup.LayoutParams layoutParams2 = bottomSheet.getLayoutParams();
                        if (layoutParams2 != null) {
                            layoutParams2.width = targetWidth;
                            bottomSheet.setLayoutParams(layoutParams2);
                            return;
                        }
                        // Missing layout params are reported instead of changed.
                        CameraLog.report(StringDecoder.decode("", ""));
                    }
                }
            }
        }
    }

    @Override
    public final void dismiss() {
        // dismissInternal swallows failures from the framework dismiss, so the visibility flag is
        // cleared even then.
        dismissInternal();
        UpgradeDialogState.visible = false;
    }

    public final void applySystemBarStyle() {
        Context context = this.ownerActivity;
        try {
            // Orientation value 1 is portrait, which sets the light navigation bar and the
            // portrait color. Any other orientation clears it and uses the landscape color.
            if (context.getResources().getConfiguration().orientation != 1) {
                Window window2 = getWindow();
                if (window2 != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 30) {
                        WindowInsetsController windowInsetsController2 = window2.getDecorView().getWindowInsetsController();
                        if (windowInsetsController2 != null) {
                            SystemBarHelper.clearLightNavigationBars(windowInsetsController2);
                        }
                    } else {
                        View decorView2 = window2.getDecorView();
                        int systemUiVisibility = decorView2.getSystemUiVisibility();
                        // Before API 30 the light navigation bar is bit 0x10 of the system UI
                        // visibility flags, which only API 26 and later honor, so older versions
                        // keep the flags unchanged.
                        decorView2.setSystemUiVisibility(sdkInt >= 26 ? systemUiVisibility & ~0x10 : systemUiVisibility);
                    }
                    window2.setNavigationBarColor(context.getColor(R.color.lib_upgrade_dialog_navigation_landscape));
                    return;
                }
            } else {
                Window window = getWindow();
                if (window != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 30) {
                        WindowInsetsController windowInsetsController = window.getDecorView().getWindowInsetsController();
                        if (windowInsetsController != null) {
                            SystemBarHelper.setLightNavigationBars(windowInsetsController);
                        }
                    } else {
                        View decorView = window.getDecorView();
                        int systemUiVisibility = decorView.getSystemUiVisibility();
                        decorView.setSystemUiVisibility(sdkInt >= 26 ? systemUiVisibility | 0x10 : systemUiVisibility);
                    }
                    window.setNavigationBarColor(context.getColor(R.color.lib_upgrade_dialog_navigation_protraint));
                }
            }
        } catch (Throwable th) {
            // Styling failures are printed and otherwise ignored.
            th.printStackTrace();
        }
    }

    public final void dismissInternal() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a random number a little above the last stored one, saves it as the new stored value
     * and returns it.
     */
    public final int loadUpdateThreshold() {
        AppHelper appHelper = Analytics.appHelper;
        ThresholdConfig thresholdConfig = this.config.thresholdConfig;
        ThresholdRange range;
        if (thresholdConfig != null) {
            range = thresholdConfig.range;
        } else {
            range = null;
        }
        ValuePair bounds;
        // The configured range is used only when min < max; otherwise 100000..130000 applies.
        if (range != null && range.min < range.max) {
            bounds = new ValuePair(range.min, range.max);
        } else {
            bounds = new ValuePair(100000, 130000);
        }
        int lower = ((Number) bounds.first).intValue();
        int upper = ((Number) bounds.second).intValue();
        MultiRoleFactory multiRoleFactory = ProgressDialogState.factory;
        Activity activity = this.activity;
        ProgressDialogState state = multiRoleFactory.of(activity);
        Integer cached = (Integer) state.cachedValue;
        int stored = 0;
        if (cached == null) {
            // The stored value is read from preferences once, defaulting to 0, and then cached in
            // the per-activity state.
            state.cachedValue = ((SharedPreferences) appHelper.get((Context) state.context).preferences).getInt("", 0);
        }
        Integer current = (Integer) state.cachedValue;
        if (current != null) {
            stored = current;
        }
        // A stored value inside [lower, upper) becomes the new floor. Outside it, for example the
        // initial 0, the range minimum stays the floor.
        if (stored >= lower && stored < upper) {
            lower = stored;
        }
        // The ceiling sits 20% of the remaining span above the floor. For 100000..130000 it is
        // 100000 + 6000 = 106000, so the draw comes from 100001..106000; from a stored 120000 it
        // is 122000.
        int ceiling = (int) (float) Math.floor((upper - lower) * 0.2F) + lower;
        // When 20% of the span is below 1, as with a stored 129999, the floor itself is returned
        // and stored unchanged.
        if (lower != ceiling) {
            SpanRange spanRange = new SpanRange(++lower, ceiling, 1);
            RandomSource random = IntRangeChecker.random;
            lower = RangeRandom.randomIn(spanRange);
        }
        ProgressDialogState updatedState = multiRoleFactory.of(activity);
        updatedState.cachedValue = lower;
        // The result is written to both the cache and preferences so the next call starts from it.
        Analytics.putInt(appHelper.get((Context) updatedState.context), "", lower);
        return lower;
    }

    public final void prepare() {}

    public final void fitSheetToScreen() {
        try {
            applySystemBarStyle();
            View view = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    Context sheetContext = view.getContext();
                    int widthPixels = sheetContext.getResources().getDisplayMetrics().widthPixels;
                    Context sheetContext2 = view.getContext();
                    int heightPixels = sheetContext2.getResources().getDisplayMetrics().heightPixels;
                    // Caps the sheet width at the shorter display side. Only the existing params
                    // object is changed.
                    layoutParams.width = widthPixels > heightPixels ? heightPixels : widthPixels;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final CharSequence versionHighlight(String version) {
        String text = version.toString();
        try {
            // span bounds are taken before the markers are stripped from the text
            int start = StringUtils.indexOf(text, "", 0, false, 6);
            // The end index is found in the original text and moved back by 3 before the spans are
            // applied to the text with the markers removed.
            int end = StringUtils.indexOf(text, "", 0, false, 6) - 3;
            String cleaned = NumberParser.replace(NumberParser.replace(text, "", "", false), "", "", false);
            SpannableString spannableString = new SpannableString(cleaned);
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. The range gets the highlight color, 1.125 times
            // the text size, and bold style (StyleSpan 1).
            spannableString.setSpan(new ForegroundColorSpan(this.activity.getColor(R.color.lib_upgrade_update_highlight)), start, end, 18);
            spannableString.setSpan(new RelativeSizeSpan(1.125f), start, end, 18);
            spannableString.setSpan(new StyleSpan(1), start, end, 18);
            return spannableString;
        } catch (Throwable th) {
            AppServices services = AppServices.getInstance();
            services.ensureInitialized();
            Object value = ((ServiceHolder) services.holder).value;
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            return version;
        }
    }

    public final CharSequence versionHighlightIfNeeded(String version) {
        String text = version.toString();
        // Text without the marker is returned as is. With it, only the highlight color is applied
        // over the range found as in versionHighlight.
        if (!StringUtils.contains(text, "", false)) {
            return version;
        }
        try {
            int start = StringUtils.indexOf(text, "", 0, false, 6);
            int end = StringUtils.indexOf(text, "", 0, false, 6) - 3;
            String cleaned = NumberParser.replace(NumberParser.replace(text, "", "", false), "", "", false);
            SpannableString spannableString = new SpannableString(cleaned);
            spannableString.setSpan(new ForegroundColorSpan(this.activity.getColor(R.color.lib_upgrade_update_highlight)), start, end, 18);
            return spannableString;
        } catch (Throwable th) {
            AppServices services = AppServices.getInstance();
            services.ensureInitialized();
            Object value = ((ServiceHolder) services.holder).value;
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            return version;
        }
    }

    public final String formatNumber(int i) {
        try {
            Context context = getContext();
            // Formats with the first shared pattern after setting the symbols of the context
            // locale. On failure the plain decimal string is returned.
            DecimalFormat format = LabelFormatter.FORMATS[0];
            format.setDecimalFormatSymbols(new DecimalFormatSymbols(CollectionUtils3.getLocale(context)));
            String formatted = LabelFormatter.format(format, i);
            return formatted;
        } catch (Exception e) {
            AppServices services = AppServices.getInstance();
            services.ensureInitialized();
            Object value = ((ServiceHolder) services.holder).value;
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            return String.valueOf(i);
        }
    }

    public final void trackShow() {
        showSheet();
        AppServices services = AppServices.getInstance();
        services.ensureInitialized();
        UpgradeEventTracker eventTracker = (UpgradeEventTracker) ((ServiceHolder) services.holder).value;
        // The tracker holds the dialog only through a weak reference, so it does not keep the
        // dialog alive.
        eventTracker.dialogRef = new WeakReference<>(this);
        AppServices services2 = AppServices.getInstance();
        services2.ensureInitialized();
        ((UpgradeEventTracker) ((ServiceHolder) services2.holder).value).resolvePage(this.activity).equals(StringDecoder.decode("", ""));
        String currentSource = this.source;
        boolean featureFlag = StepUtils.widgetsFeatureFlag;
        // Static labels on UpgradeEventTracker are set from source and from dialogType before the
        // event parameters are built, with separate labels for type 1, type 2 and any other type.
        String label = ObjectUtils.areEqual(currentSource, StringDecoder.decode("", "")) ? StringDecoder.decode("", "")
                : StringDecoder.decode("", "");
        UpgradeEventTracker.sourceLabel = label;
        int type = this.dialogType;
        UpgradeEventTracker.typeLabel = type != 1 ? type != 2 ? StringDecoder.decode("", "") : StringDecoder.decode("", "")
                : StringDecoder.decode("", "");
        Context context = getContext();
        // Events are logged only when a context exists, while the listener is notified either way.
        if (context != null) {
            CommonUtils4.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), UpgradeEventTracker.buildParams(eventTracker));
            StepUtils.reportEvent(context, StringDecoder.decode("", ""), UpgradeEventTracker.buildParams(eventTracker), "");
        }
        ClickableListener clickableListener = this.listener;
        if (clickableListener != null) {
            clickableListener.onDialogShown();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Dims the activity behind the sheet to 70%.
            window.setDimAmount(0.7f);
        }
    }

    public final void showSheet() {
        // A finishing owner activity gets no dialog. Errors and exceptions thrown while showing
        // are printed and swallowed.
        if (!this.ownerActivity.isFinishing()) {
            try {
                super.show();
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    BottomSheetBehavior.from(frameLayout).I(3);
                }
                applySystemBarStyle();
                // Outside portrait, fitSheetToScreen also caps the sheet width and restyles the
                // system bars a second time.
                if (this.ownerActivity.getResources().getConfiguration().orientation != 1) {
                    fitSheetToScreen();
                }
            } catch (Error e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public final void show() {
        trackShow();
        // On large screens with an illustration of known positive size, a resize task for the
        // sheet and content view is posted to the sheet, so it runs on the UI thread after show
        // returns.
        if (ConfigurationHelper.isLargeScreen(this.context)) {
            ImageView illustration = this.imageView;
            if (illustration != null) {
                Drawable drawable = illustration.getDrawable();
                if (drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.design_bottom_sheet);
                        if (frameLayout != null) {
                            View findViewById = findViewById(R.id.cl_content);
                            if (findViewById != null) {
                                frameLayout.post(new IllustrationResizeTask(this, frameLayout, findViewById, intrinsicWidth, intrinsicHeight));
                            }
                        }
                    }
                }
            }
        }
        UpgradeDialogState.visible = true;
    }
}
