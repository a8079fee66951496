package stepcounter.pedometer.stepstracker.achievements.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView;
import stepcounter.pedometer.stepstracker.widgets.WaveProgressView;

import unnamed.AppHelper;
import unnamed.ObjectEquality;
import unnamed.BaseActivity;
import unnamed.DispatchCallback;
import unnamed.EntranceChecks;
import unnamed.StepUtils;
import unnamed.Link;
import unnamed.CloseableUtils;
import unnamed.ToastHelper;
import unnamed.HostActivity;
import unnamed.ActivityHelper;
import unnamed.FinishListener;
import unnamed.CommonUtils4;
import unnamed.StringResolver;
import unnamed.BooleanAppender;
import unnamed.DispatchAnimatorListener;
import unnamed.ExploreUtils;
import unnamed.DispatchReceiver;
import unnamed.BaseFragment;
import unnamed.DispatchRunnable10;
import unnamed.TaskJob;
import unnamed.IntentDispatcher;
import unnamed.MultiRoleFactory;
import unnamed.EntranceLifecycleObserver;

public final class MainEntranceHelper {

    public static final AppHelper entranceHelper;

    public final TodayFragment fragment;

    public boolean enabled;

    public final int entranceId = 1084;

    public final int messageWhat = 1;

    public final Handler handler;

    public final DispatchRunnable10 refreshRunnable;

    public final long delayMillis = 500L;

    public final EntranceLifecycleObserver lifecycleObserver;

    public TaskJob refreshJob;

    public ViewGroup container;

    public ImageView imageView;

    public LottieAnimationView lottieView;

    public ProgressBar progressBar;

    public AnimatedNumberView animatedView;

    public WaveProgressView waveProgress;

    public ObjectAnimator pulseAnimator;

    public FinishListener entranceInfo;

    public boolean permissionGranted;

    public boolean sharePending;

    public boolean pendingRefresh;

    public DispatchReceiver receiver;

    public MainEntranceHelper(TodayFragment today) {
        super();
        StringResolver.resolve("", "");
        this.fragment = today;
        this.enabled = true;
        this.handler = new Handler(Looper.getMainLooper(), new DispatchCallback(this, 2));
        this.refreshRunnable = new DispatchRunnable10(this, 16);
        this.lifecycleObserver = new EntranceLifecycleObserver(this);
        BaseFragment baseFragment = today;
        baseFragment.lifecycle.addObserver(new MainEntranceHelper$1(this));
        StringResolver.resolve("", "");
    }

    static {
        StringResolver.resolve("", "");
        entranceHelper = new AppHelper(2);
    }

    public static final boolean isEntranceChanged(FinishListener oldInfo, FinishListener newInfo) {
        if (oldInfo == null) return true;
        entranceHelper.getClass();
        return !TextUtils.equals(AppHelper.getLabel(oldInfo), AppHelper.getLabel(newInfo));
    }

    // A missing entrance also counts as terminal
    public static final boolean isTerminalState(FinishListener info) {
        return info == null || (info.type == 5 || info.type == 6 || info.type == 4);
    }

    public final void onResume() {
        boolean initialized = StepUtils.initialized;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        EntranceChecks.Companion.getClass();
        permissionGranted = MultiRoleFactory.hasPermission(context);
        if (!permissionGranted) {
            ViewGroup viewGroup = this.container;
            if (viewGroup == null) {
                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                throw null;
            }
            viewGroup.setVisibility(8);
        }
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
        if (animator != null) {
            if (animator.isStarted()) {
                animator.end();
                animator.cancel();
            }
            this.pulseAnimator = null;
        }
    }

    public final void onEntranceClick() {
        HostActivity activity = fragment.getActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity == null) {
            return;
        }
        FinishListener info = entranceInfo;
        if (info == null) {
            return;
        }
        if (!mainActivity.canShowDialog()) {
            return;
        }
        if (isTerminalState(info)) {
            CloseableUtils.logEvent(mainActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            String string = mainActivity.getString(2131886359);
            ToastHelper.show(mainActivity, null, string, 0.867F, null, 32);
            return;
        }
        if (info.type == 1) {
            hideLottie();
        } else if (info.type == 3) {
            stopPulse();
        }
        String str = StringResolver.resolve("", "");
        mainActivity.openComboDialog(info, str, false, false);
        CommonUtils4.logEvent(mainActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), AppHelper.getLabel(info));
    }

    public final void shareEntrance() {
        Context context = fragment.getContext();
        if (context == null) return;
        FinishListener info = entranceInfo;
        if (info == null) return;
        Context ctx = context.getApplicationContext();
        EntranceChecks.Companion.getClass();
        if (!MultiRoleFactory.hasPermission(ctx)) {
            return;
        }
        sharePending = true;
        String screen = StringResolver.resolve("", "");
        String source = StringResolver.resolve("", "");
        entranceHelper.getClass();
        String name = AppHelper.getLabel(info);
        CommonUtils4.logEvent(context, screen, source, name);
    }

    public final void registerReceiver(Context context) {
        if (receiver != null) return;
        boolean initialized = StepUtils.initialized;

        receiver = new DispatchReceiver(this, 9);
        IntentFilter filter = new IntentFilter();
        BooleanAppender.addAction("", "", filter, "", "");
        BooleanAppender.addAction("", "", filter, "", "");
        BooleanAppender.addAction("", "", filter, "", "");
        filter.addAction(StringResolver.resolve("", ""));
        IntentDispatcher.getInstance(context).registerReceiver(receiver, filter);
    }

    public final boolean isActivityReady() {
        BaseFragment baseFragment = fragment;
        if (baseFragment.isAdded()) {
            HostActivity act = baseFragment.getActivity();
            BaseActivity mainActivity = null;
            if (act instanceof MainActivity) mainActivity = (MainActivity) act;

            if (mainActivity != null && mainActivity.isForeground()) {
                return true;
            }
        }
        return false;
    }

    public final void refreshEntrance(Boolean refreshAll) {
        boolean initialized = StepUtils.initialized;
        BaseFragment baseFragment = fragment;
        Context context = baseFragment.getContext();
        if (context == null) return;

        FinishListener entrance = null;

        boolean hidden = false;

        if (Boolean.TRUE.equals(refreshAll)) {
            EntranceChecks.Companion.getClass();
            if (!MultiRoleFactory.hasPermission(context)) {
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
        if (!hidden && Boolean.TRUE.equals(refreshAll) && !permissionGranted) {
            EntranceChecks.Companion.getClass();
            if (MultiRoleFactory.hasPermission(context)) {
                permissionGranted = true;
            }
        }

        if (StepUtils.cachedComboMillis == 0L) {
            long today = System.currentTimeMillis();
            ArrayList stepInfos = Link.getStepInfos();
            int todayGoal = StepUtils.getStepGoal(context);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(today);
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            long yesterdayMillis = ActivityHelper.startOfDay(calendar);

            boolean continuous = true;
            int combo = 0;
            StepInfo lastInfo = null;

            if (stepInfos.size() > 2) {
                // Count the consecutive days up to yesterday that reached the goal
                for (Iterator iterator = stepInfos.iterator(); iterator.hasNext();) {
                    StepInfo stepInfo = (StepInfo) iterator.next();
                    if (stepInfo.mDate > yesterdayMillis) {
                        continue;
                    }
                    if (stepInfo.getStepCount() < todayGoal) {
                        continuous = false;
                        break;
                    }
                    if (stepInfo.mDate == yesterdayMillis) {
                        combo = 1;
                        lastInfo = stepInfo;
                        continue;
                    }
                    if (lastInfo == null || ActivityHelper.daysBetween(stepInfo.mDate, lastInfo.mDate) != 1) {
                        continuous = false;
                        break;
                    }
                    lastInfo = stepInfo;
                    combo++;
                }

                StepUtils.loadTodaySteps(context);
                if (continuous) {
                    if (StepUtils.steps >= todayGoal) {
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
                    AppHelper helper = entranceHelper;
                    helper.getClass();
                    entrance = AppHelper.buildComboInfo(combo, context);
                }
            }

            if (entrance != null) {
                FinishListener oldInfo = entranceInfo;
                entranceInfo = entrance;
                if (permissionGranted) {
                    this.refreshJob = ExploreUtils.lifecycleScope(baseFragment).launch(new MainEntranceHelper$refreshEntrance2$1(this, entrance, context, oldInfo, null));
                }
            }
        } else {
            int continuousPeriodCounter = StepUtils.cachedComboCount;
            entranceHelper.getClass();

            FinishListener info = AppHelper.buildComboInfo(continuousPeriodCounter, context);
            FinishListener oldInfo = entranceInfo;
            entranceInfo = info;
            if (permissionGranted) {
                this.refreshJob = ExploreUtils.lifecycleScope(baseFragment).launch(new MainEntranceHelper$refreshEntrance2$1(this, info, context, oldInfo, null));
            }
        }
    }

    public static final boolean isStepsChanged(MainEntranceHelper helper, Context context) {
        EntranceChecks.Companion.getClass();
        long currentPeriodPosition = ActivityHelper.todayStart();
        return StepUtils.longSetting(context, StringResolver.resolve("", ""), null, 0L) != currentPeriodPosition;
    }

    public static final boolean isStepsStale(MainEntranceHelper helper, Context context) {
        EntranceChecks.Companion.getClass();
        long currentMillisPass = StepUtils.longSetting(context, StringResolver.resolve("", ""), null, 0L);
        return currentMillisPass != ActivityHelper.todayStart();
    }

    public static final void startPulse(MainEntranceHelper helper) {
        ObjectAnimator animator = helper.pulseAnimator;
        if (animator == null) {
            ImageView imageView = helper.imageView;
            if (imageView != null) {
                PropertyValuesHolder firstPulse = PropertyValuesHolder.ofFloat(StringResolver.resolve("", ""), 1.0f, 1.15f, 1.0f, 1.15f, 1.0f);
                PropertyValuesHolder secondPulse = PropertyValuesHolder.ofFloat(StringResolver.resolve("", ""), 1.0f, 1.15f, 1.0f, 1.15f, 1.0f);

                animator = ObjectAnimator.ofPropertyValuesHolder(imageView, firstPulse, secondPulse);
                animator.setDuration(1000L);
                animator.setRepeatCount(-1);
                animator.addListener(new DispatchAnimatorListener(helper, 8));
                animator.setInterpolator(new LinearInterpolator());
                helper.pulseAnimator = animator;
            } else {
                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                throw null;
            }
        }

        if (animator.isPaused()) {
            if (!helper.handler.hasMessages(helper.messageWhat)) {
                animator.resume();
            }
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

}
