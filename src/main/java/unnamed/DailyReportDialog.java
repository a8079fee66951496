/*
 * Shows a full-screen dialog fragment that reports yesterday's step total against the current
 * week's average and the step goal, with a week progress chart, a rotating background picture,
 * cheer texts and an optional banner ad. onCreate restores the chosen background and message
 * indices, and onCreateView configures the window and binds the views. It then runs
 * computeDailyAverage, which fills todaySteps, averageSteps, halfAverageSteps and todayInfo, and
 * uses those fields to pick layoutState and the goal text. onStart registers a step broadcast
 * receiver whose events recompute the average and refresh the state-1 text and the chart;
 * onDestroyView unregisters it, releases the banner and observer and tells a MainActivity host
 * that the report closed. Clicks record actionTaken or closeRequested before dismissing, and
 * onDismiss reads closeRequested to decide whether to show a toast.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ReminderSetActivity;
import stepcounter.pedometer.stepstracker.chart.ChartData;
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity;
import stepcounter.pedometer.stepstracker.model.HourInfo;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.view.AutoFitTextView;
import stepcounter.pedometer.stepstracker.widgets.WeekGoalView;

/**
 * Listens to its own buttons through onClick and to dismissal through onDismiss; each click path
 * ends by dismissing the dialog.
 */
public class DailyReportDialog extends BaseDialogFragment implements
        View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Fragment tag used by showDialog, followed by the argument and saved-state keys; the four
     * index keys let a recreated dialog keep the same background and messages instead of picking
     * new ones.
     */
    public static final String tagDialog = StringResolver.decode("", "");
    public static final String KEY_CONTENT_TEXT = StringResolver.decode("", "");
    public static final String KEY_BACKGROUND_INDEX = StringResolver.decode("", "");
    public static final String KEY_MESSAGE_INDEX_A = StringResolver.decode("", "");
    public static final String KEY_MESSAGE_INDEX_B = StringResolver.decode("", "");
    public static final String KEY_MESSAGE_INDEX_C = StringResolver.decode("", "");

    /**
     * Root constraint layout that adjustLayout resizes; it is set to null in onDestroyView, after
     * which adjustLayout returns early.
     */
    public ConstraintLayout rootLayout;
    public ViewGroup bannerContainer;
    /** Told when the banner finished loading, so the dialog can show it. */
    public Runnable adListener;
    /** 宿主 Activity */
    public FragmentActivity host;
    /**
     * Observer waiting for the host to resume so a deferred banner can be shown; showBannerAd
     * removes any previous one before adding a new one, so at most one is registered at a time.
     */
    public DefaultLifecycleObserver lifecycleObserver;
    /**
     * Spacer under the banner whose height follows the navigation-bar inset and whose background
     * turns dark only while the banner is visible.
     */
    public View navBarPadding;
    /**
     * Set from AppUtils.isFullscreen(host); when true the navigation bar is kept hidden, and
     * onDestroyView removes the visibility listener that does this.
     */
    public boolean useLightBars;
    public LinearLayout dialogRoot;
    /** 步数广播接收器，用于刷新文案和周图表 */
    public BroadcastReceiver stepReceiver;

    public ConstraintLayout mainLayout;
    public TextView yesterdayStepsText;
    public TextView stepsText, weeklyAverageText;
    public View shareView, historyView;
    public ImageView closeButton, backgroundImage;
    public WeekGoalView weekGoalView;
    public TextView goalDescText, feedbackText;
    public TextView historyText, shareText;
    public ImageView reminderButton;
    /**
     * Set to true only after a MainActivity host has been told the report is showing; it gates the
     * matching onDailyReportClosed call.
     */
    public boolean notifiedHost = false;
    /**
     * When true, onDestroyView only removes adListener instead of destroying the banner.
     */
    public boolean adDismissPending = false;
    /**
     * Set by the share, history, reminder and feedback clicks but not by close; onDestroyView
     * passes its negation to the host.
     */
    public boolean actionTaken = false;
    public String contentText = "";
    /**
     * Read by onDismiss to show the encouragement toast only when the close button was used.
     */
    public boolean closeRequested = false;
    /**
     * Screen size in pixels, filled lazily by scaleDimension; scaleFactor grows above 1 in
     * adjustLayout when cm_dp_14 is larger than 16dp.
     */
    public float screenWidth = 0, screenHeight = 0, scaleFactor = 1;
    /**
     * Index into the background image array; -1 means not chosen yet, and a saved value is reused
     * only if it is within the array bounds.
     */
    public int backgroundIndex = -1;
    /**
     * todaySteps holds the total of the record dated yesterday, filled by computeDailyAverage; the
     * two averages are rounded whole-step values from the same call.
     */
    public int todaySteps = 0, averageSteps = 0, halfAverageSteps = 0;
    public StepInfo todayInfo = null;
    /**
     * 今日步数进展状态：未计算 = -1；达标 = 1；达到平均值一半 = 2；其他 = 3
     */
    public int layoutState = -1;
    /** 统计用的状态后缀 */
    public String shareSummary = "";
    /** Text with html marks (bold parts) as shown in the dialog. */
    public final Object spanCache = null;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance supplies the arguments.
     */
    public DailyReportDialog() {
        StringResolver.decode("", "");
    }

    /**
     * The text travels in the arguments so it survives recreation; it is later used as the prefix
     * of analytics labels and of the share label.
     */
    public static DailyReportDialog newInstance(String contentText) {
        DailyReportDialog dialog = new DailyReportDialog();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT_TEXT, contentText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do nothing, while back still cancels it because the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(true);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Any exception thrown by dismiss is printed and swallowed, so click handlers can call this at
     * any point in the lifecycle.
     */
    public final void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a value given on a 780-unit design height into pixels for this screen, for example
     * 10 on a 1560 px tall screen gives 20. It also fills the screen size on first use;
     * adjustLayout calls it with 1 only for that effect.
     */
    public final float scaleDimension(float value) {
        if (screenWidth == 0 || screenHeight == 0) {
            screenWidth = AppUtils.getScreenWidth();
            screenHeight = AppUtils.getScreenHeight();
        }
        return value / 780.0f * screenHeight * 1.0f;
    }

    /**
     * A selects the title and B the subtitle in states 1 and 2, and C the description in state 3;
     * -1 means not yet chosen, and all three are kept in the saved state.
     */
    public int messageIndexA = -1, messageIndexB = -1, messageIndexC = -1;
    /**
     * Becomes true once the chart has been filled from the step history; later calls then return
     * at once, while calls made before any history exists draw zeros and may run again.
     */
    public boolean weekDataLoaded = false;

    /**
     * Fills the week chart with the seven days ending yesterday, each as a fraction of goalStep.
     * The labels are weekday names from a resource array indexed from Sunday at 0, since
     * DAY_OF_WEEK minus 1 is used, except the last, which shows yesterday's month and day.
     */
    public final void updateWeekChart(int goalStep, Context context) {
        if (weekGoalView == null || weekDataLoaded) {
            return;
        }
        final CharSequence[] labelsFromRes = context.getResources().getTextArray(2130903049);
        CharSequence[] labels = new CharSequence[labelsFromRes.length];
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        // Walks backwards from yesterday: if yesterday is a Wednesday, the last label is its date,
        // the one before uses DAY_OF_WEEK 3 - 1 = 2 for Tuesday, and so on.
        for (int i = labels.length - 1; i >= 0; i--) {
            int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (labels.length - 1 == i) {
                labels[i] = (calendar.get(Calendar.MONTH) + 1) + StringResolver.decode("", "") + calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                labels[i] = labelsFromRes[weekIndex];
            }
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        ArrayList<StepInfo> stepInfos = new ArrayList<>();
        if (StepHistoryManager.hasHistory) {
            stepInfos = StepHistoryManager.getStepInfos();
            weekDataLoaded = true;
        }
        final Calendar calendarTmp = Calendar.getInstance();
        calendarTmp.add(Calendar.DAY_OF_YEAR, -1);
        // Slot 6 is yesterday and slot 0 is six days before it, matching the order of the labels.
        Float[] outGoalProgress = new Float[7];
        int offerGoalIndex = 0;
        for (int i = 6; i >= 0; i--) {
            final long fixDate = ActivityHelper.getDateKey(calendarTmp);
            int size = stepInfos.size();
            // 按日期二分查找（列表按日期降序），找不到时为负数
            int low = 0;
            int high = size - 1;
            int idx;
            while (true) {
                if (low > high) {
                    // When nothing matches, idx becomes -(insertion point + 1), which is always
                    // negative, so the day falls into the zero-progress branch.
                    low++;
                    idx = -low;
                    break;
                }
                idx = low + high >>> 1;
                int cmp = (int) (fixDate - stepInfos.get(idx).mDate);
                if (cmp < 0) {
                    low = idx + 1;
                    continue;
                }
                if (cmp <= 0) {
                    break;
                }
                high = idx - 1;
            }
            Float progress;
            // The goal check avoids dividing by zero; for example 7500 steps against a goal of
            // 10000 gives 0.75, and a day without a record gives 0.
            if (idx >= 0 && goalStep > 0) {
                StepInfo stepInfo = stepInfos.get(idx);
                progress = stepInfo.getTotalSteps() * 1f / goalStep;
                // The goal index offered to the chart comes only from the oldest day, slot 0, and
                // is kept only when the stored value minus 1 is positive.
                if (i == 0) {
                    int goalIndex = (int) stepInfo.goalIndex - 1;
                    if (goalIndex > 0) {
                        offerGoalIndex = goalIndex;
                    }
                }
            } else {
                progress = 0f;
            }
            outGoalProgress[i] = progress;
            calendarTmp.add(Calendar.DAY_OF_YEAR, -1);
        }
        weekGoalView.setWeekData(6, outGoalProgress, labels, true, offerGoalIndex);
    }

    public final boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * 计算平均值，并且获取昨天的步数信息
     *
     * @return 每天平均步数
     */
    public final float computeDailyAverage() {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        long lastDate = ActivityHelper.getDateKey(yesterday);
        long lastDateMillis = yesterday.getTimeInMillis();
        Calendar calendar = Calendar.getInstance();
        int todayDayOfWeek = ActivityHelper.getCalendar(lastDate).get(Calendar.DAY_OF_WEEK);
        int preMondayDays = todayDayOfWeek - (StepUtils.getFirstDayOfWeek(context) + 1);
        if (preMondayDays < 0) {
            preMondayDays += 7;
        }
        calendar.add(Calendar.DAY_OF_YEAR, -preMondayDays - 1);
        long firstDayMillis = ActivityHelper.getDateKey(calendar);
        long minDateMillis = StepUtils.getFirstDate(context);
        // The start is clamped to the first recorded date, and never later than yesterday, so a
        // new install averages only over the days it has data for.
        if (firstDayMillis < minDateMillis) {
            firstDayMillis = minDateMillis;
        }
        if (firstDayMillis > lastDate) {
            firstDayMillis = lastDate;
        }
        StepInfo[] stepInfos = StepDatabase.queryStepRange(context, firstDayMillis, lastDate);
        // The day count includes both ends and also counts days without records, so those days
        // lower the average; Monday to Thursday gives 4.
        int ps = ActivityHelper.daysBetween(firstDayMillis, lastDate) + 1;
        int ss = 0;
        todayInfo = null;
        if (stepInfos != null) {
            for (StepInfo stepInfo : stepInfos) {
                if (stepInfo.mDate == lastDate) {
                    todayInfo = stepInfo;
                    todaySteps = stepInfo.getTotalSteps();
                }
                if (stepInfo.getTotalSteps() != 0) {
                    ss += stepInfo.getTotalSteps();
                }
            }
        }
        // Without a record for yesterday, an empty StepInfo stands in for it, so later code can
        // read hours without a null check on this field.
        if (todayInfo == null) {
            todayInfo = new StepInfo(lastDateMillis, 0);
        }
        // For example 18005 steps over 4 days gives 4501.25, which becomes averageSteps 4501. For
        // the half, BigDecimal keeps two decimals, so 2250.625 rounds to 2250.63 and then to 2251.
        float average = ps != 0 ? ss * 1f / ps : ss;
        averageSteps = BigDecimal.valueOf(average)
                .setScale(0, RoundingMode.HALF_UP).intValue();
        halfAverageSteps = BigDecimal.valueOf(average).divide(
                new BigDecimal(2), RoundingMode.HALF_UP).setScale(0,
                RoundingMode.HALF_UP).intValue();
        return average;
    }

    /**
     * Removes the pending banner observer from the host, if any, and forgets it so it cannot fire
     * later.
     */
    public final void removeLifecycleObserver() {
        if (lifecycleObserver != null) {
            if (host != null) {
                host.getLifecycle().removeObserver(lifecycleObserver);
            }
            lifecycleObserver = null;
        }
    }

    /**
     * Shows or hides the week chart and sets the goal text's top margin to 12dp when the chart is
     * shown and 16dp when it is hidden, with 16dp sides in both cases.
     */
    public final void applyGoalLayout(boolean hasChart) {
        if (weekGoalView != null) {
            weekGoalView.setVisibility(hasChart ? View.VISIBLE : View.GONE);
        }
        if (goalDescText != null) {
            ViewGroup.LayoutParams lpBase = goalDescText.getLayoutParams();
            if (lpBase instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lpBase;
                Context c = goalDescText.getContext();
                int side = c.getResources().getDimensionPixelSize(R.dimen.cm_dp_16);
                int topWithChart = c.getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
                if (hasChart) {
                    lp.setMargins(side, topWithChart, side, 0);
                } else {
                    lp.setMargins(side, side, side, 0);
                }
            }
        }
    }

    /**
     * The isAdded check prevents adding the fragment twice. If show throws, the fragment is added
     * again through a transaction that allows state loss, and that step is skipped if the failed
     * call already added it.
     */
    public final void showDialog(FragmentManager fragmentManager) {
        String tag = tagDialog;
        if (isAdded()) {
            return;
        }
        try {
            show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (isAdded()) {
                    return;
                }
                fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Called directly and also as adListener when a banner finishes loading. If the host is not
     * resumed, it waits for the next onResume, where the observer removes itself and retries, and
     * it does nothing once the host is destroyed.
     */
    public final void showBannerAd() {
        Context context = getContext();
        if (context == null || !isAdded() || host == null || bannerContainer == null) {
            return;
        }
        Lifecycle lc = host.getLifecycle();
        if (lc.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (lc.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            AppConstants.instance.showBanner(context, bannerContainer);
        } else {
            removeLifecycleObserver();
            // show the banner once the host is back in front
            lifecycleObserver = new DefaultLifecycleObserver() {
                @Override
                public void onResume(LifecycleOwner owner) {
                    removeLifecycleObserver();
                    showBannerAd();
                }
            };
            lc.addObserver(lifecycleObserver);
        }
    }

    /**
     * Colors the navigation spacer dark while the banner is visible and transparent otherwise;
     * call it after each change to the banner's visibility.
     */
    public final void updateBannerBackground() {
        Context c = getContext();
        if (c == null || navBarPadding == null || bannerContainer == null) {
            return;
        }
        if (bannerContainer.getVisibility() == View.VISIBLE) {
            navBarPadding.setBackgroundColor(c.getColor(R.color.color_06080d));
        } else {
            navBarPadding.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        // 1：无标题样式
        setStyle(1, R.style.RawDialogStyle);
        // Arguments are read on every create, but the indices are restored only from a saved
        // bundle, so a fresh dialog starts with -1 everywhere.
        Bundle args = getArguments();
        contentText = args != null ? args.getString(KEY_CONTENT_TEXT, "") : "";
        if (savedBundle != null) {
            backgroundIndex = savedBundle.getInt(KEY_BACKGROUND_INDEX, -1);
            messageIndexA = savedBundle.getInt(KEY_MESSAGE_INDEX_A, -1);
            messageIndexB = savedBundle.getInt(KEY_MESSAGE_INDEX_B, -1);
            messageIndexC = savedBundle.getInt(KEY_MESSAGE_INDEX_C, -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                   Bundle savedInstanceState) {
        // Window setup happens here because the dialog and its window already exist at this point.
        host = requireActivity();
        useLightBars = AppUtils.isFullscreen(host);
        View view = layoutInflater.inflate(R.layout.dialog_daily_report_new, viewGroup, false);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Lays the content out behind the status and navigation bars with a transparent
            // navigation bar and light bar icons; the dialog root then adds the status-bar height
            // as top padding.
            window.setDimAmount(0.81f);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.setNavigationBarContrastEnforced(false);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, decorView);
            insetsController.setAppearanceLightStatusBars(false);
            insetsController.setAppearanceLightNavigationBars(false);

            if (useLightBars) {
                final View mainView = window.getDecorView();
                AppUtils.hideNavigationBar(mainView);
                // hide the bars again whenever the system shows them
                mainView.setOnSystemUiVisibilityChangeListener(visibility -> {
                    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                        AppUtils.hideNavigationBar(mainView);
                    }
                });
            }
        }

        rootLayout = view.findViewById(R.id.cl_root);
        mainLayout = view.findViewById(R.id.cl_main);
        TextView yesterdayDateText = mainLayout.findViewById(R.id.tv_yesterday_date);
        yesterdayStepsText = mainLayout.findViewById(R.id.tv_yesterday_step);
        stepsText = mainLayout.findViewById(R.id.tv_steps);
        weeklyAverageText = mainLayout.findViewById(R.id.tv_weekly_average);
        historyView = mainLayout.findViewById(R.id.fl_history);
        shareView = mainLayout.findViewById(R.id.fl_share);
        closeButton = view.findViewById(R.id.iv_close);
        backgroundImage = mainLayout.findViewById(R.id.iv_bg);
        weekGoalView = view.findViewById(R.id.wg_status);
        goalDescText = view.findViewById(R.id.tv_goal_desc);
        feedbackText = view.findViewById(R.id.tv_feedback);
        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        historyText = view.findViewById(R.id.tv_history);
        shareText = view.findViewById(R.id.tv_share);
        reminderButton = view.findViewById(R.id.iv_reminder_settings);
        dialogRoot = view.findViewById(R.id.ll_dialog_root);
        bannerContainer = view.findViewById(R.id.fl_daily_banner_ad);
        navBarPadding = view.findViewById(R.id.view_bottom_nav_bar_padding);
        // Top padding equal to the status-bar height keeps the card below the status bar while the
        // window draws behind it.
        dialogRoot.setPadding(0, app.dimen.DimensionUtils.statusBarHeight(view.getContext()), 0, 0);
        Object[] formatArgs = new Object[2];
        final Context finalContext1 = view.getContext();
        feedbackText.setText(StepUtils.underline(finalContext1.getString(2131887021)));
        mainLayout.setClipToOutline(true);
        historyView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        // Must run before the texts below are set, because it fills todaySteps, halfAverageSteps,
        // averageSteps and todayInfo.
        float average = computeDailyAverage();
        yesterdayStepsText.setText(String.valueOf(todaySteps));
        stepsText.setText(finalContext1.getString(2131887594));
        formatArgs[0] = finalContext1.getString(2131887925);
        formatArgs[1] = LabelFormatter.formatSteps(finalContext1, Math.round(average));
        weeklyAverageText.setText(String.format(Locale.getDefault(),
                StringResolver.decode("", ""), formatArgs));
        // Gender selects both the first picture of the rotation and the preference key under which
        // the last used index is stored per gender.
        int gender = StepUtils.getGender(finalContext1);
        String keyPrefix = StringResolver.decode("", "");
        String profileString;
        int[] backgroundImagesA;
        if (gender == 0) {
            profileString = keyPrefix.concat(StringResolver.decode("", ""));
            backgroundImagesA = new int[]{
                    R.drawable.bk_daily_boy,
                    R.drawable.bk_daily_normal2,
                    R.drawable.bk_daily_normal3,
                    R.drawable.bk_daily_normal4};
        } else if (gender == 1) {
            profileString = keyPrefix.concat(StringResolver.decode("", ""));
            backgroundImagesA = new int[]{R.drawable.bk_daily_girl,
                    R.drawable.bk_daily_normal2,
                    R.drawable.bk_daily_normal3,
                    R.drawable.bk_daily_normal4};
        } else {
            profileString = keyPrefix.concat(StringResolver.decode("", ""));
            backgroundImagesA = new int[]{R.drawable.bk_daily_other,
                    R.drawable.bk_daily_normal2,
                    R.drawable.bk_daily_normal3,
                    R.drawable.bk_daily_normal4};
        }

        // 优先使用保存的背景序号，否则接着上次的序号轮换
        boolean cacheValid = backgroundIndex >= 0 && backgroundIndex < backgroundImagesA.length;
        if (!cacheValid) {
            // The stored value is the last index used, so adding 1 moves to the next picture; with
            // 4 pictures a stored 3 wraps to 0, and when nothing is stored -1 + 1 gives 0.
            int nextIndex = StepUtils.getInt(-1, finalContext1, profileString) + 1;
            if (nextIndex >= backgroundImagesA.length || nextIndex < 0) {
                nextIndex = 0;
            }
            backgroundIndex = nextIndex;
        }
        LogHelper.getInstance();
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        // API 26 及以下直接设置图片，否则用 Glide 按尺寸加载
        if (Build.VERSION.SDK_INT <= 26) {
            backgroundImage.setImageResource(backgroundImagesA[backgroundIndex]);
        } else {
            // The image is requested at no more than the smaller of 960 px and 300dp, and
            // sizeMultiplier scales the loaded result to 30 percent of that.
            final int maxEdge = 960;
            final int backgroundImageMax = finalContext1.getResources().getDimensionPixelSize(R.dimen.cm_dp_300);
            final int targetMax = Math.min(maxEdge, backgroundImageMax);
            com.bumptech.glide.Glide.with(finalContext1)
                    .load(backgroundImagesA[backgroundIndex])
                    .sizeMultiplier(0.3f)
                    .override(targetMax)
                    .encodeQuality(95)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(backgroundImage);
        }
        // 记录本次使用的背景序号
        if (!cacheValid) {
            // Only a newly chosen index is stored, so a recreated dialog that reuses its saved
            // index does not advance the rotation.
            StepUtils.putInt(backgroundIndex, finalContext1, profileString);
        }

        // Runs after the views are bound, because it reads rootLayout, historyView, shareView and
        // weekGoalView.
        adjustLayout();

        // 统一历史/分享按钮的字号
        AutoFitTextViewLinker.linkAutoFitTextViews((AutoFitTextView) historyText, (AutoFitTextView) shareText);
        // This local copy is what the hour scan in state 3 reads.
        StepInfo todayInfo = this.todayInfo;
        Context context1 = getContext();
        if (context1 != null) {
            int target = StepUtils.getStepGoal(context1);
            boolean rateUs = isCheerTextEnabled();
            shareSummary = StringResolver.decode("", "");
            // The goal check comes first, so meeting the goal gives state 1 even when the
            // half-average is also reached. With a goal of 8000 and a half-average of 2251, 9000
            // steps gives state 1, 3000 gives state 2 and 2000 gives state 3.
            if (todaySteps >= target && rateUs) {
                shareSummary = StringResolver.decode("", "");
                layoutState = 1;
            } else if (todaySteps >= halfAverageSteps && rateUs) {
                shareSummary = StringResolver.decode("", "");
                layoutState = 2;
            } else {
                layoutState = 3;
            }

            // 步数偏少时显示反馈入口
            boolean feedJustShow = !(todaySteps >= halfAverageSteps && averageSteps > 1000 && todaySteps > 100);
            feedbackText.setVisibility(feedJustShow ? View.VISIBLE : View.GONE);
            final Object cache = this.spanCache;
            switch (layoutState) {
                case 1:
                    applyGoalLayout(true);
                    updateWeekChart(target, context1);
                    int cacheInt = StepUtils.streakBeforeToday;
                    Random random = new Random();
                    String[] text1 = new String[]{
                            context1.getString(2131887988, String.valueOf(cacheInt)),
                            context1.getString(2131887989, String.valueOf(cacheInt))
                    };
                    String[] text2 = new String[]{
                            context1.getString(2131887619),
                            context1.getString(2131887546)
                    };
                    // A random pick happens only when no valid saved index exists, so a recreated
                    // dialog shows the same sentence.
                    if (messageIndexA < 0 || messageIndexA >= text1.length) {
                        messageIndexA = random.nextInt(text1.length);
                    }
                    if (messageIndexB < 0 || messageIndexB >= text2.length) {
                        messageIndexB = random.nextInt(text2.length);
                    }
                    final String title = text1[messageIndexA];
                    String subtitle = text2[messageIndexB];
                    CharSequence titleSp = styleText(context1, title, cache);
                    CharSequence subtitleSp = styleText(context1, subtitle, cache);
                    // Title and subtitle share one text view, separated by a tab.
                    SpannableStringBuilder builder = new SpannableStringBuilder()
                            .append(titleSp).append("\t").append(subtitleSp);
                    if (goalDescText != null) {
                        goalDescText.setText(builder);
                    }
                    break;
                case 2:
                    applyGoalLayout(true);
                    updateWeekChart(target, context1);
                    Random newRandomInstance = new Random();
                    String[] subElmList0 = new String[]{
                            context1.getString(2131887901),
                            context1.getString(2131887902)
                    };
                    String[] subElmList1 = new String[]{
                            context1.getString(2131887619),
                            context1.getString(2131887546)
                    };
                    if (messageIndexA < 0 || messageIndexA >= subElmList0.length) {
                        messageIndexA = newRandomInstance.nextInt(subElmList0.length);
                    }
                    if (messageIndexB < 0 || messageIndexB >= subElmList1.length) {
                        messageIndexB = newRandomInstance.nextInt(subElmList1.length);
                    }
                    final String titleStribNew = subElmList0[messageIndexA];
                    String subtitleStribNew = subElmList1[messageIndexB];
                    final CharSequence realTitleNew = styleText(context1, titleStribNew, cache);
                    CharSequence realSubtitNew = styleText(context1, subtitleStribNew, cache);
                    SpannableStringBuilder builderNew = new SpannableStringBuilder()
                            .append(realTitleNew).append("\t").append(realSubtitNew);
                    if (goalDescText != null) {
                        goalDescText.setText(builderNew);
                    }
                    break;
                case 3:
                    applyGoalLayout(false);
                    String[] mElmList;
                    String appName3;
                    // The texts are chosen against half the goal using integer division, for
                    // example a goal of 7999 compares against 3999.
                    if (todaySteps >= target / 2) {
                        mElmList = new String[]{
                                context1.getString(2131887901),
                                context1.getString(2131887902)
                        };
                        appName3 = StringResolver.decode("", "");
                    } else {
                        mElmList = new String[]{
                                context1.getString(2131887899),
                                context1.getString(2131887900)
                        };
                        appName3 = StringResolver.decode("", "");
                    }
                    boolean indexValid = messageIndexC >= 0 && messageIndexC < mElmList.length;
                    if (!indexValid) {
                        messageIndexC = StepUtils.getInt(0, context1, appName3) % mElmList.length;
                    }
                    CharSequence spDesc = styleText(context1, mElmList[messageIndexC], cache);
                    if (goalDescText != null) {
                        String timeDesc = "";
                        // 取昨天步数最多的那个小时
                        if (todayInfo != null && todayInfo.getTotalSteps() != 0) {
                            HashMap<Integer, HourInfo> map = todayInfo.mHourMap;
                            if (map != null && !map.isEmpty()) {
                                int maxHour = -1, maxSteps = 0;
                                // Scans hours 0 to 23; the strict comparison keeps the earliest
                                // hour when two hours tie for the most steps.
                                for (int h = 0; h < 24; h++) {
                                    HourInfo hi = map.get(h);
                                    int s = (hi != null ? hi.steps : 0);
                                    if (s > maxSteps) {
                                        maxSteps = s;
                                        maxHour = h;
                                    }
                                }
                                // Builds a range from minute 0 to minute 59 of the busiest hour;
                                // under right-to-left layouts the end is written first.
                                if (maxHour != -1 && maxSteps != 0) {
                                    Calendar ch1 = Calendar.getInstance();
                                    ch1.set(Calendar.HOUR_OF_DAY, maxHour);
                                    ch1.set(Calendar.MINUTE, 0);
                                    ch1.set(Calendar.SECOND, 0);
                                    String hourstart = new SimpleDateFormat(StringResolver.decode("", ""), Locale.getDefault()).format(ch1.getTime());
                                    Calendar ch2 = Calendar.getInstance();
                                    ch2.set(Calendar.HOUR_OF_DAY, maxHour);
                                    ch2.set(Calendar.MINUTE, 59);
                                    ch2.set(Calendar.SECOND, 0);
                                    String hourend = new SimpleDateFormat(StringResolver.decode("", ""), Locale.getDefault()).format(ch2.getTime());
                                    if (LocaleHelper.isRtl(context1)) {
                                        StringBuilder timeBuilder = new StringBuilder();
                                        timeBuilder.append(StringResolver.decode("", "")).append(hourend);
                                        timeBuilder.append(StringResolver.decode("", "")).append(hourstart);
                                        timeDesc = timeBuilder.append(StringResolver.decode("", "")).toString();
                                    } else {
                                        StringBuilder timeBuilder = new StringBuilder();
                                        timeBuilder.append(StringResolver.decode("", "")).append(hourstart);
                                        timeBuilder.append(StringResolver.decode("", "")).append(hourend);
                                        timeDesc = timeBuilder.append(StringResolver.decode("", "")).toString();
                                    }
                                }
                            }
                        }
                        final SpannableStringBuilder sbNew = new SpannableStringBuilder();
                        // The busiest-hour line and its line break appear only when a busiest hour
                        // was found.
                        if (!TextUtils.isEmpty(timeDesc)) {
                            sbNew.append(styleText(context1, context1.getString(2131887043, timeDesc), cache));
                            sbNew.append("\n");
                        }
                        sbNew.append(spDesc);
                        goalDescText.setText(sbNew);
                    }
                    if (!indexValid) {
                        StepUtils.putInt((messageIndexC + 1) % mElmList.length, context1, appName3);
                    }
                    break;
                default:
                    break;
            }
        }
        // The analytics label is contentText, a separator and shareSummary, which is filled only
        // in states 1 and 2 above.
        String eventName = StringResolver.decode("", "");
        String eventKey = StringResolver.decode("", "");
        StringBuilder builder = new StringBuilder();
        builder.append(contentText).append(StringResolver.decode("", ""));
        util.Analytics.sendEventWithLabel(finalContext1, eventName, eventKey, builder.append(shareSummary).toString());
        Context context2 = getContext();
        if (context2 != null && bannerContainer != null) {
            // The host is told only when the banner container exists; notifiedHost records this so
            // the closing call is paired with it.
            if (host instanceof MainActivity) {
                ((MainActivity) host).setDailyReportShowing(true);
                notifiedHost = true;
            }

            // Ads are shown only when the user is not ad-free and the banner is enabled; otherwise
            // any banner is destroyed and the container hidden.
            boolean isADEnable = !(StepUtils.isAdFree(context2) || !AppConstants.instance.isBannerEnabled(context2));
            if (isADEnable) {
                bannerContainer.setVisibility(View.VISIBLE);
                updateBannerBackground();
                AppConstants appConstants = AppConstants.instance;
                boolean shown = appConstants.showBanner(context2, bannerContainer);
                // If no loaded banner can be shown now, showBannerAd is registered as the listener
                // to run when loading finishes, and loading starts.
                if (!shown) {
                    adListener = this::showBannerAd;
                    AppConstants.addAdListener(adListener);
                    appConstants.loadBanner(context2);
                }
            } else {
                AppConstants.instance.destroyBanner(context2);
                bannerContainer.setVisibility(View.GONE);
                updateBannerBackground();
            }
        }
        // the padding under the banner takes the navigation bar's height
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            if (navBarPadding != null) {
                ViewGroup.LayoutParams lp = navBarPadding.getLayoutParams();
                if (lp != null) {
                    lp.height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                    navBarPadding.setLayoutParams(lp);
                }
            }
            // Returning the insets unchanged lets child views still receive them.
            return insets;
        });
        // The callback is tied to the view's lifecycle owner, so it is removed together with the
        // view.
        if (getDialog() instanceof ComponentDialog) {
            ((ComponentDialog) getDialog()).getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressDismissCallback(this, 0));
        }
        return view;
    }

    /**
     * Reacts only to the action compared below. It recomputes the step fields, rebuilds the
     * state-1 title (whose streak count may have changed) when both indices are set and valid, and
     * refreshes the chart, which returns early once history has been loaded.
     */
    public final void onReceive(Context context, String action, Intent intent) {
        if (StringResolver.decode("", "").equals(action)) {
            computeDailyAverage();

            // 达标状态下刷新目标文案
            if (layoutState == 1 && goalDescText != null) {
                Context ctx = getContext();
                if (ctx != null && layoutState == 1 && messageIndexA != -1 && messageIndexB != -1) {
                    String[] text1 = new String[]{
                            ctx.getString(2131887988, String.valueOf(StepUtils.streakBeforeToday)),
                            ctx.getString(2131887989, String.valueOf(StepUtils.streakBeforeToday))
                    };
                    String[] text2 = new String[]{
                            ctx.getString(2131887619),
                            ctx.getString(2131887546)
                    };
                    int msgIndex = messageIndexA;
                    if (msgIndex >= 0 && msgIndex < 2) {
                        int subIndex = messageIndexB;
                        if (subIndex >= 0 && subIndex < 2) {
                            String title = text1[msgIndex];
                            String subtitle = text2[subIndex];
                            Object cache = spanCache;
                            CharSequence realTitle = styleText(ctx, title, cache);
                            CharSequence realSubtitle = styleText(ctx, subtitle, cache);
                            SpannableStringBuilder builder = new SpannableStringBuilder()
                                    .append(realTitle).append("\t").append(realSubtitle);
                            goalDescText.setText(builder);
                        }
                    }
                }
            }
            updateWeekChart(StepUtils.getStepGoal(context), context);
        }
    }

    @Override
    public final void onDestroyView() {
        // The view references are cleared first, so delayed banner callbacks find null fields and
        // return.
        super.onDestroyView();
        bannerContainer = null;
        navBarPadding = null;
        rootLayout = null;
        removeLifecycleObserver();
        final Context context = getContext();
        if (stepReceiver != null && context != null) {// 注销 stepReceiver
            IntentDispatcher.getInstance(context).unregister(stepReceiver);
            stepReceiver = null;
        }
        if (useLightBars) {
            Dialog dalog = getDialog();
            Window window = dalog == null ? null : dalog.getWindow();
            if (window != null && window.getDecorView() != null) {
                window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
            }
        }
        // With a pending ad dismissal only the listener is dropped. Otherwise the banner is
        // destroyed when a context exists, and only the listener is removed when none is left.
        if (adDismissPending) {
            adDismissPending = false;
            AppConstants.adListeners.remove(adListener);
        } else if (context != null) {
            AppConstants.instance.destroyBanner(context);
        } else {
            AppConstants.adListeners.remove(adListener);
        }
        Activity activity = getActivity();
        // During a configuration change the dialog will be recreated, so the host is told about
        // the close only when the activity is really going away.
        if (activity == null || !activity.isChangingConfigurations()) {
            if (notifiedHost && host instanceof MainActivity) {
                ((MainActivity) host).onDailyReportClosed(!actionTaken);
            }
            notifiedHost = false;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the chosen background and message indices; onCreate reads them back so the
        // recreated dialog looks the same.
        outState.putInt(KEY_BACKGROUND_INDEX, backgroundIndex);
        outState.putInt(KEY_MESSAGE_INDEX_A, messageIndexA);
        outState.putInt(KEY_MESSAGE_INDEX_B, messageIndexB);
        outState.putInt(KEY_MESSAGE_INDEX_C, messageIndexC);
    }


    @Override
    public final void onStart() {
        super.onStart();
        Window dialogWindow = getDialog() == null ? null : getDialog().getWindow();
        Context context1 = getContext();
        if (dialogWindow != null && context1 != null) {
            // -1 for both sides is MATCH_PARENT, so the window fills the screen, and its
            // background is set from the no_color resource.
            dialogWindow.setLayout(-1, -1);
            dialogWindow.setBackgroundDrawable(
                    context1.getDrawable(R.color.no_color));
        }
        // 注册步数变化广播，刷新文案
        if (stepReceiver == null && context1 != null) {
            stepReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    DailyReportDialog.this.onReceive(ctx, intent == null ? null : intent.getAction(), intent);
                }
            };
            IntentDispatcher.getInstance(context1).register(stepReceiver,
                    new IntentFilter(StringResolver.decode("", "")));
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, including one on a view not handled below, ends in dismissSafely.
        if (v == null) {
            return;
        }
        final Context context = getContext();
        if (v == shareView) {// 分享数据
            actionTaken = true;
            String eventName = StringResolver.decode("", "");
            String eventKey = StringResolver.decode("", "");
            StringBuilder builder = new StringBuilder();
            builder.append(contentText).append(StringResolver.decode("", ""));
            // Logs the share click with the same contentText plus shareSummary label form used
            // when the dialog opened, then opens the share screen with that label.
            util.Analytics.sendEventWithLabel(context, eventName, eventKey, builder.append(shareSummary).toString());
            StringBuilder shareBuilder = new StringBuilder();
            shareBuilder.append(contentText).append(StringResolver.decode("", ""));
            ShareReportActivity.startWithBundle(context, shareBuilder.append(shareSummary).toString(), 0, null);
        } else if (v == historyView) {// 跳转历史页面
            actionTaken = true;
            String from = StringResolver.decode("", "");
            ActivityHelper.getDefaultShowUnitType();
            // Builds chart data from the whole step history for the current time and starts a
            // detail request for chart type 0, tagged with its source.
            ChartData chartData = new ChartData(context, StepHistoryManager.getStepInfos(), false, System.currentTimeMillis(), 0, 0, true);
            ChartRequest chartRequest = new ChartRequest(context, chartData, 0);
            chartRequest.showDetail = true;
            chartRequest.type = 0;
            chartRequest.source = from;
            chartRequest.start();
        } else if (v == reminderButton) {
            actionTaken = true;
            StepUtils.startActivitySafe(context, new Intent(context, ReminderSetActivity.class));
        } else if (v == closeButton) {
            closeRequested = true;
        } else if (v == feedbackText) {
            actionTaken = true;
            Context context1 = getContext();
            String eventName = StringResolver.decode("", "");
            String eventValue = StringResolver.decode("", "");
            if (context1 != null) {
                EventTracker.track(context1, eventName, eventValue);
            }
            ToastHelper.startFeedbackActivity(v.getContext(),
                    StringResolver.decode("", ""));
        }
        dismissSafely();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs for every way of dismissing; the toast is shown only after the close button, and an
        // event is tracked and an intent broadcast whenever a context is still available.
        super.onDismiss(dialog);
        final Context context2 = getContext();
        if (closeRequested) {
            Context context1 = getContext();
            if (context1 != null) {
                Integer iconRes = R.drawable.ic_strive;
                String message = context1.getString(2131887676);
                ToastHelper.showToast(context1, iconRes, message, 0.86f, null, 32);
            }
        }
        if (context2 != null) {
            EventTracker.track(context2, StringResolver.decode("", ""), StringResolver.decode("", ""));
            IntentDispatcher.getInstance(context2)
                    .send(new Intent(StringResolver.decode("", "")));
        }
    }

    /** The goal and half-average cheer texts; their remote switch is on unless the config turns it off. */
    public final boolean isCheerTextEnabled() {
        return true;
    }

    /** The text with its html marks (bold parts) applied. */
    public static CharSequence styleText(Context context, String text, Object cache) {
        return androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT);
    }

    /**
     * Uses the system display density, so 16dp on a 2.75 density screen gives 44 px.
     */
    public final float dpToPx(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    /** Fits the card to short and wide screens (height/width between 1.5 and 16:9). */
    public final void adjustLayout() {
        Context context = getContext();
        if (context == null || rootLayout == null) {
            return;
        }
        int desiredViewHeight = (int) dpToPx(16f);
        float buttonMinHeight = context.getResources().getDimension(R.dimen.cm_dp_14);
        if (buttonMinHeight > desiredViewHeight) {
            scaleFactor = buttonMinHeight / desiredViewHeight;
        }
        scaleDimension(1f);
        int maxWidth = (int) Math.min(screenWidth * 0.88f,
                Math.min(screenHeight * 0.41f * scaleFactor,
                        rootLayout.getResources().getDimensionPixelSize(R.dimen.cm_dp_320)));
        float ratio = screenHeight * 1.0f / screenWidth;
        if (1.5f < ratio && ratio < 1.7777778f) {
            ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = maxWidth;
                // The card picture is made square, with its height equal to the capped width.
                View cardPic = rootLayout.findViewById(R.id.card_img);
                if (cardPic != null && cardPic.getLayoutParams() != null) {
                    cardPic.getLayoutParams().height = maxWidth;
                }
            }
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
            constraintSet.setVerticalBias(R.id.card_view, 0f);
            constraintSet.setMargin(R.id.iv_close, ConstraintSet.TOP, context.getResources().getDimensionPixelSize(R.dimen.cm_dp_12));
            int distance = (int) dpToPx(10f);
            // Bottom margins are set only for buttons that are direct children of the root, since
            // the constraint set applies only to the root's own children.
            if (historyView != null && historyView.getParent() == rootLayout) {
                constraintSet.setMargin(historyView.getId(), ConstraintSet.BOTTOM, distance);
            }
            if (shareView != null && shareView.getParent() == rootLayout) {
                constraintSet.setMargin(shareView.getId(), ConstraintSet.BOTTOM, distance);
            }
            constraintSet.constrainWidth(R.id.iv_close, (int) dpToPx(32f));
            constraintSet.constrainHeight(R.id.iv_close, (int) dpToPx(32f));
            constraintSet.applyTo(rootLayout);
            int margin = rootLayout.getResources().getDimensionPixelSize(R.dimen.cm_dp_11);
            if (weekGoalView != null && weekGoalView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) weekGoalView.getLayoutParams()).setMargins(margin, (int) dpToPx(16f), margin, 0);
            }
            View bottomPadding = rootLayout.findViewById(R.id.view_bottom_padding);
            if (bottomPadding != null && bottomPadding.getLayoutParams() != null) {
                bottomPadding.getLayoutParams().height = (int) dpToPx(16f);
            }
        }
    }
}
