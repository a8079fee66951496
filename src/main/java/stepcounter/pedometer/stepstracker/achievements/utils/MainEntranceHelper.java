/*
 * Drives the home screen's combo badge: it works out the current goal-streak state, stores it in
 * entranceInfo and restyles the badge views to match. bindViews must run first, because
 * hideLottie, startPulse and the hide paths of onResume and refreshEntrance throw an uninitialized
 * error when their views are unset. onResume re-checks whether the feature is enabled, refreshes,
 * and registers a broadcast receiver once. After that, broadcasts and the main-thread handler feed
 * refreshEntrance, which builds a FinishListener and hands it to showEntrance. The handler also
 * paces the pulse animation, and clicks open MainComboDialog unless the state is terminal.
 */
package stepcounter.pedometer.stepstracker.achievements.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView;
import stepcounter.pedometer.stepstracker.widgets.WaveProgressView;

import unnamed.AppHelper;
import unnamed.ObjectEquality;
import unnamed.BaseActivity;
import unnamed.StepUtils;
import unnamed.StepHistoryManager;
import unnamed.ToastHelper;
import unnamed.FontManager;
import unnamed.ActivityHelper;
import unnamed.FinishListener;
import unnamed.StringResolver;
import unnamed.BooleanAppender;
import unnamed.DispatchRunnable10;
import unnamed.IntentDispatcher;
import unnamed.MultiRoleFactory;
import unnamed.EntranceLifecycleObserver;

public final class MainEntranceHelper {

    /**
     * Shared AppHelper that turns a combo count into an entrance state; MainComboDialogHandler
     * reads the same instance.
     */
    public static final AppHelper entranceHelper;

    public final TodayFragment fragment;

    public boolean enabled;

    /**
     * Handler message code that triggers refreshEntrance(true); the receiver posts it and replaces
     * any copy still queued.
     */
    public final int entranceId = 1084;

    /**
     * Handler message code that resumes a paused pulse animation after its one-second rest.
     */
    public final int messageWhat = 1;

    /**
     * Bound to the main looper, so handleMessage and the posted refreshRunnable always run on the
     * UI thread.
     */
    public final Handler handler;

    public final DispatchRunnable10 refreshRunnable;

    /**
     * Delay before refreshRunnable runs once showEntrance schedules it.
     */
    public final long delayMillis = 500L;

    public final EntranceLifecycleObserver lifecycleObserver;

    public ViewGroup container;

    public ImageView imageView;

    public LottieAnimationView lottieView;

    public ProgressBar progressBar;

    public AnimatedNumberView animatedView;

    public WaveProgressView waveProgress;

    public ObjectAnimator pulseAnimator;

    /**
     * Last computed combo state; while it is null, clicks and shares do nothing.
     */
    public FinishListener entranceInfo;

    /**
     * Cached result of MultiRoleFactory.isTrustedAndEnabled; refreshEntrance calls showEntrance
     * only while it is true.
     */
    public boolean permissionGranted;

    /**
     * Set by shareEntrance; while true, showEntrance keeps the Lottie view hidden for reached
     * states.
     */
    public boolean sharePending;

    public boolean pendingRefresh;

    /**
     * Registered once through IntentDispatcher; registerReceiver returns early while this is
     * non-null.
     */
    public BroadcastReceiver receiver;

    /** Whether the combo badge may show at all (the feature is on). */
    public boolean shouldShowViews;

    /** Today's share of the step goal, drawn as the water level of the badge. */
    public float progressRatio;

    public MainEntranceHelper(TodayFragment today) {
        super();
        StringResolver.resolve("", "");
        this.fragment = today;
        this.enabled = true;
        // Handler callbacks are routed to handleMessage on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        this.refreshRunnable = new DispatchRunnable10(this, 16);
        this.lifecycleObserver = new EntranceLifecycleObserver(this);
        // The observer follows the fragment's lifecycle from construction on.
        today.getLifecycle().addObserver(lifecycleObserver);
        StringResolver.resolve("", "");
    }

    static {
        StringResolver.resolve("", "");
        // Created once when the class loads and shared by every instance.
        entranceHelper = new AppHelper(2);
    }

    public static final boolean isEntranceChanged(FinishListener oldInfo, FinishListener newInfo) {
        // With no previous state, any new state counts as a change, which lets showEntrance
        // schedule its first refresh.
        if (oldInfo == null) return true;
        entranceHelper.getClass();
        // Equality is judged only by the describeState text; TextUtils.equals also treats two
        // nulls as equal.
        return !TextUtils.equals(FinishListener.describeState(oldInfo), FinishListener.describeState(newInfo));
    }

    // A missing entrance also counts as terminal
    public static final boolean isTerminalState(FinishListener info) {
        // Types 4, 5 and 6 are the states refreshEntrance builds for an unbroken streak; clicks on
        // them only toast, and showEntrance shows the progress bar instead of the day count.
        return info == null || (info.type == 5 || info.type == 6 || info.type == 4);
    }

    public final void onResume() {
        boolean initialized = StepUtils.initialized;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // Re-read on each resume so a change to the feature setting takes effect; when the feature
        // is off, the badge is hidden before refreshing.
        permissionGranted = MultiRoleFactory.isTrustedAndEnabled(context);
        if (!permissionGranted) {
            ViewGroup viewGroup = this.container;
            if (viewGroup == null) {
                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                throw null;
            }
            viewGroup.setVisibility(8);
        }
        // A full refresh comes first, then the receiver keeps the badge current.
        refreshEntrance(true);
        registerReceiver(context);
    }

    public final void hideLottie() {
        LottieAnimationView view = this.lottieView;
        if (view == null) {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
        view.setVisibility(8);
    }

    public final void stopPulse() {
        ValueAnimator animator = this.pulseAnimator;
        // Ends and cancels only a started animator; the field is cleared either way, so the next
        // startPulse builds a fresh one.
        if (animator != null) {
            if (animator.isStarted()) {
                animator.end();
                animator.cancel();
            }
            this.pulseAnimator = null;
        }
    }

    /**
     * Opens the combo dialog for the current state; does nothing without a MainActivity host or a
     * computed state.
     */
    public final void onEntranceClick() {
        android.app.Activity activity = fragment.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity == null) {
            return;
        }
        FinishListener info = entranceInfo;
        if (info == null) {
            return;
        }
        // Skips when the activity is closing, when its state is already saved (showing a dialog
        // then could throw), or when the dialog is already showing under its class-name tag.
        if (mainActivity.isFinishing() || mainActivity.isDestroyed()
                || mainActivity.getSupportFragmentManager().isStateSaved()
                || mainActivity.getSupportFragmentManager().findFragmentByTag(MainComboDialog.class.getSimpleName()) != null) {
            return;
        }
        // Terminal states open no dialog; they log an event and show a toast instead.
        if (isTerminalState(info)) {
            util.Analytics.sendEvent(mainActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            String string = mainActivity.getString(2131886359);
            ToastHelper.showToast(mainActivity, null, string, 0.867F, null, 32);
            return;
        }
        // Opening the dialog consumes the attention cue: type 1 drops the Lottie animation and
        // type 3 drops the pulse.
        if (info.type == 1) {
            hideLottie();
        } else if (info.type == 3) {
            stopPulse();
        }
        String str = StringResolver.resolve("", "");
        MainComboDialog.show(mainActivity, info, null, str, false);
        util.Analytics.sendEventWithLabel(mainActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), FinishListener.describeState(info));
    }

    /**
     * Marks a share as pending and logs it with the state's description; skipped when there is no
     * context or state, or when the feature is off.
     */
    public final void shareEntrance() {
        Context context = fragment.getContext();
        if (context == null) return;
        FinishListener info = entranceInfo;
        if (info == null) return;
        Context ctx = context.getApplicationContext();
        if (!MultiRoleFactory.isTrustedAndEnabled(ctx)) {
            return;
        }
        // From here on, showEntrance hides the Lottie view for reached states.
        sharePending = true;
        String screen = StringResolver.resolve("", "");
        String source = StringResolver.resolve("", "");
        entranceHelper.getClass();
        String name = FinishListener.describeState(info);
        util.Analytics.sendEventWithLabel(context, screen, source, name);
    }

    public final void registerReceiver(Context context) {
        // Registering at most once keeps repeated onResume calls from stacking receivers.
        if (receiver != null) return;
        boolean initialized = StepUtils.initialized;

        // step updates refresh the entrance soon; the dismiss action stops its animations
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (enabled) return;
                String action = intent != null ? intent.getAction() : null;
                if (TextUtils.equals(StringResolver.decode("", ""), action)) {
                    hideLottie();
                    stopPulse();
                } else {
                    // Removing the queued message before sending a new one collapses a burst of
                    // broadcasts into a single refresh 8 ms after the last one.
                    if (handler.hasMessages(entranceId)) {
                        handler.removeMessages(entranceId);
                    }
                    handler.sendEmptyMessageDelayed(entranceId, 8L);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        BooleanAppender.addAction("", "", filter, "", "");
        BooleanAppender.addAction("", "", filter, "", "");
        BooleanAppender.addAction("", "", filter, "", "");
        filter.addAction(StringResolver.resolve("", ""));
        IntentDispatcher.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * True only when the fragment is added and its MainActivity is at least RESUMED; any other
     * host activity gives false.
     */
    public final boolean isActivityReady() {
        TodayFragment baseFragment = fragment;
        if (baseFragment.isAdded()) {
            android.app.Activity act = baseFragment.getActivity();
            MainActivity mainActivity = null;
            if (act instanceof MainActivity) mainActivity = (MainActivity) act;

            if (mainActivity != null && mainActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes the combo state and shows it, with refreshAll true also re-checking whether the
     * feature is on. With no cached combo, the streak is rebuilt from step history; otherwise
     * AppHelper derives the state from the cached count.
     */
    public final void refreshEntrance(Boolean refreshAll) {
        boolean initialized = StepUtils.initialized;
        TodayFragment baseFragment = fragment;
        Context context = baseFragment.getContext();
        if (context == null) return;

        FinishListener entrance = null;

        boolean hidden = false;

        if (Boolean.TRUE.equals(refreshAll)) {
                // Feature off: stop both animations, hide the badge and clear permissionGranted so
                // nothing is shown further down.
                if (!MultiRoleFactory.isTrustedAndEnabled(context)) {
                hideLottie();
                stopPulse();
                ViewGroup viewGroup = this.container;
                if (viewGroup == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                viewGroup.setVisibility(8);
                hidden = true;
                permissionGranted = false;
            }
        }
        // Feature turned back on since the last check: allow showEntrance again.
        if (!hidden && Boolean.TRUE.equals(refreshAll) && !permissionGranted) {
                if (MultiRoleFactory.isTrustedAndEnabled(context)) {
                permissionGranted = true;
            }
        }

        // A zero cachedComboMillis means no combo is cached, so the streak is counted from
        // history.
        if (StepUtils.cachedComboMillis == 0L) {
            long today = System.currentTimeMillis();
            ArrayList stepInfos = StepHistoryManager.getStepInfos();
            int todayGoal = StepUtils.getStepGoal(context);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(today);
            // yesterdayMillis is the date key of the day before today, the latest day that can
            // extend the streak before today.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            long yesterdayMillis = ActivityHelper.toDateKey(calendar);

            boolean continuous = true;
            int combo = 0;
            StepInfo lastInfo = null;

            // With two or fewer records no entrance is built, so entranceInfo keeps its old value.
            if (stepInfos.size() > 2) {
                // Count the consecutive days up to yesterday that reached the goal
                for (Iterator iterator = stepInfos.iterator(); iterator.hasNext();) {
                    StepInfo stepInfo = (StepInfo) iterator.next();
                    // Records are taken newest first. Days after yesterday are skipped, yesterday
                    // starts the count at 1, and every older record must fall exactly one day
                    // before the previous counted one.
                    if (stepInfo.mDate > yesterdayMillis) {
                        continue;
                    }
                    // Any counted day below today's goal ends the streak and marks it as not
                    // continuous.
                    if (stepInfo.getStepCount() < todayGoal) {
                        continuous = false;
                        break;
                    }
                    if (stepInfo.mDate == yesterdayMillis) {
                        combo = 1;
                        lastInfo = stepInfo;
                        continue;
                    }
                    // Example with a goal of 6000: yesterday at 7000 gives combo 1, the day before
                    // at 8000 gives 2, then 5000 three days ago breaks with combo 2 and continuous
                    // false. An older record with no record for yesterday breaks at once with
                    // combo 0.
                    if (lastInfo == null || ActivityHelper.daysBetween(stepInfo.mDate, lastInfo.mDate) != 1) {
                        continuous = false;
                        break;
                    }
                    lastInfo = stepInfo;
                    combo++;
                }

                StepUtils.loadTodaySteps(context);
                app.support.StepUtils.baseComboDays = combo;
                app.support.StepUtils.extraComboDays = StepUtils.goalReached;
                // continuous stays true only when the loop ran out without a break: every record
                // up to yesterday met the goal in an unbroken run, or no record was that old, in
                // which case combo is 0.
                if (continuous) {
                    if (StepUtils.steps >= todayGoal) {
                        // If the goal is already met today the type is 4; otherwise it is 5 before
                        // 18:00 and 6 from 18:00 on, so 17:59 gives 5 and 18:00 gives 6.
                        entrance = new FinishListener(4, combo, today);
                    } else {
                        Calendar deadline = Calendar.getInstance();
                        deadline.setTimeInMillis(today);
                        deadline.set(Calendar.HOUR_OF_DAY, 18);
                        deadline.set(Calendar.MINUTE, 0);
                        deadline.set(Calendar.SECOND, 0);
                        deadline.set(Calendar.MILLISECOND, 0);

                        if (today >= deadline.getTimeInMillis()) {
                            entrance = new FinishListener(6, combo, today);
                        } else {
                            entrance = new FinishListener(5, combo, today);
                        }
                    }
                } else {
                    // A broken streak leaves the state to AppHelper, based on the days counted
                    // before the break.
                    AppHelper helper = entranceHelper;
                    helper.getClass();
                    entrance = AppHelper.computeStepStatus(combo, context);
                }
            } else {
                // too few days for the badge; the extra-combo page still shows the streak
                StepUtils.refreshStreaks(context, stepInfos);
                // Only the combo-day figures are updated here; entrance stays null.
                app.support.StepUtils.baseComboDays = StepUtils.streakBeforeToday;
                app.support.StepUtils.extraComboDays = StepUtils.todayStreak;
            }

            if (entrance != null) {
                // The previous state goes to showEntrance so it can tell whether the state
                // changed.
                FinishListener oldInfo = entranceInfo;
                entranceInfo = entrance;
                // The state is stored even while the feature is off; only the display waits for
                // permissionGranted.
                if (permissionGranted) {
                    showEntrance(entrance, context, oldInfo);
                }
            }
        } else {
            // Cached path: the state comes from the cached combo count alone.
            int continuousPeriodCounter = StepUtils.cachedComboCount;
            entranceHelper.getClass();

            FinishListener info = AppHelper.computeStepStatus(continuousPeriodCounter, context);
            FinishListener oldInfo = entranceInfo;
            entranceInfo = info;
            if (permissionGranted) {
                showEntrance(info, context, oldInfo);
            }
        }
    }

    /**
     * True when a stored long preference differs from the start of today; a missing preference
     * reads as 0, so it counts as changed.
     */
    public static final boolean isStepsChanged(MainEntranceHelper helper, Context context) {
        long currentPeriodPosition = ActivityHelper.todayStart();
        return StepUtils.longPref(context, StringResolver.resolve("", ""), null, 0L) != currentPeriodPosition;
    }

    /**
     * Same test as isStepsChanged, with the comparison written the other way round.
     */
    public static final boolean isStepsStale(MainEntranceHelper helper, Context context) {
        long currentMillisPass = StepUtils.longPref(context, StringResolver.resolve("", ""), null, 0L);
        return currentMillisPass != ActivityHelper.todayStart();
    }

    /**
     * Builds the pulse on first use, then starts or resumes it as needed; throws when imageView is
     * unset.
     */
    public static final void startPulse(MainEntranceHelper helper) {
        ObjectAnimator animator = helper.pulseAnimator;
        if (animator == null) {
            ImageView imageView = helper.imageView;
            if (imageView != null) {
                // Both properties go from 1.0 to 1.15 and back twice in each one-second cycle, so
                // every cycle is two beats.
                PropertyValuesHolder firstPulse = PropertyValuesHolder.ofFloat(StringResolver.resolve("", ""), 1.0f, 1.15f, 1.0f, 1.15f, 1.0f);
                PropertyValuesHolder secondPulse = PropertyValuesHolder.ofFloat(StringResolver.resolve("", ""), 1.0f, 1.15f, 1.0f, 1.15f, 1.0f);

                animator = ObjectAnimator.ofPropertyValuesHolder(imageView, firstPulse, secondPulse);
                animator.setDuration(1000L);
                // Repeats without end; the listener below turns each repeat into a one-second
                // rest.
                animator.setRepeatCount(-1);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // pause between two pulses
                        animation.pause();
                        // The resume is posted as messageWhat, replacing any earlier one.
                        // handleMessage resumes only while the main screen is visible, so a hidden
                        // screen leaves the pulse paused.
                        helper.handler.removeMessages(helper.messageWhat);
                        helper.handler.sendEmptyMessageDelayed(helper.messageWhat, 1000L);
                    }
                });
                animator.setInterpolator(new LinearInterpolator());
                helper.pulseAnimator = animator;
            } else {
                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                throw null;
            }
        }

        // A paused animator with a resume still queued is left for that message; one that is not
        // started is started.
        if (animator.isPaused()) {
            if (!helper.handler.hasMessages(helper.messageWhat)) {
                animator.resume();
            }
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** What SettingsFragment calls when the combo setting changes. */
    public final void refresh() {
        refreshEntrance(true);
    }

    /**
     * Returns true for every code, so unknown messages also count as handled.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == entranceId) {
            refreshEntrance(true);
        } else if (msg.what == messageWhat) {
            // Resumes a resting pulse only if the screen is still shown; otherwise it stays paused
            // until the next startPulse.
            if (isMainVisible() && pulseAnimator != null && pulseAnimator.isPaused()) {
                pulseAnimator.resume();
            }
        }
        return true;
    }

    /** Finds the badge's views in the home screen's layout. */
    public final void bindViews(View rootView) {
        container = rootView.findViewById(R.id.layout_entrance);
        // A click anywhere in the badge container opens the combo dialog through onEntranceClick.
        container.setOnClickListener(v -> onEntranceClick());
        Context context = rootView.getContext();
        waveProgress = rootView.findViewById(R.id.wave_view);
        waveProgress.setWaveFrequency(1.0f);
        waveProgress.setWaveInitialOffset(135.0f);
        // The wave amplitude comes from a dimension resource, so it scales with screen density.
        waveProgress.setWaveAmplitude(context.getResources().getDimension(R.dimen.dp_10));
        lottieView = rootView.findViewById(R.id.entrance_lottie_view);
        imageView = rootView.findViewById(R.id.main_ic_new);
        animatedView = rootView.findViewById(R.id.view_number);
        animatedView.setAnimatedColor(ContextCompat.getColor(context, R.color.main_entrance_solid));
        // The number view uses the solid entrance colour and the app typeface at the sp_36 size.
        animatedView.setFontStyle(context.getResources().getDimension(R.dimen.sp_36), FontManager.getInstance().getTypeface(context));
        progressBar = rootView.findViewById(R.id.progress_bar);
    }

    /**
     * Visible means the host activity is resumed and the fragment itself is visible.
     */
    public final boolean isMainVisible() {
        return isActivityReady() && fragment.isVisible();
    }

    /** Shows the badge in the style of the day's combo state. */
    public final void showEntrance(FinishListener entrance, Context context, FinishListener oldInfo) {
        shouldShowViews = MultiRoleFactory.isTrustedAndEnabled(context);
        if (!shouldShowViews || container == null || !fragment.isAdded()) {
            return;
        }
        int goal = StepUtils.getGoal(context);
        // Clamped to the range 0 to 1, and 0 for a goal of zero or less; for example, 6000 steps
        // of 8000 gives 0.75 and 10000 of 8000 gives 1.
        progressRatio = goal <= 0 ? 0f : Math.min(1f, StepUtils.steps / (float) goal);
        if (isTerminalState(entrance)) {
            animatedView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            animatedView.setVisibility(View.VISIBLE);
            animatedView.setValue(entrance.days, false);
        }
        container.setVisibility(View.VISIBLE);
        // Types 1 and 4 get the reached look with a full wave; types 3 and 6 get the evening look,
        // with action-button images and the pulsing icon.
        boolean reached = entrance.type == 1 || entrance.type == 4;
        boolean evening = entrance.type == 3 || entrance.type == 6;
        waveProgress.setBackgroundImage(evening ? R.drawable.ic_action_button_bg : R.drawable.ic_today_progress_bg);
        waveProgress.setHighlightImage(evening ? R.drawable.ic_action_button_fg : R.drawable.ic_today_progress_highlight);
        waveProgress.setProgress(reached ? 1f : progressRatio);
        imageView.setVisibility(evening ? View.VISIBLE : View.GONE);
        // Only types up to 3 recolour the number: type 1 uses the solid colour and the others use
        // the primary colour.
        if (entrance.type <= 3) {
            animatedView.setCurrentTextColor(ContextCompat.getColor(context,
                    entrance.type == 1 ? R.color.main_entrance_solid : R.color.colorPrimary));
        }
        if (reached) {
            // For a reached state, the Lottie view shows unless a share is pending.
            lottieView.setVisibility(!sharePending ? View.VISIBLE : View.GONE);
            stopPulse();
        } else if (evening) {
            hideLottie();
            startPulse(this);
        } else {
            hideLottie();
            stopPulse();
        }
        // A refresh is queued for non-terminal states when the state changed or no share is
        // pending, and only while the screen is visible; removeCallbacks first keeps at most one
        // refreshRunnable queued.
        if (!isTerminalState(entrance) && (isEntranceChanged(oldInfo, entrance) || !sharePending) && isMainVisible()) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, delayMillis);
        }
    }
}
