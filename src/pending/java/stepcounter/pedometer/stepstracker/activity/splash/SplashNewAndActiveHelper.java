/*
 * Drives the splash shown at app launch for one activity at a time. showSplashDataWhenNeed first
 * resets any earlier run, then stores the activity weakly along with its listener, and launches a
 * job in the activity's lifecycle scope. onNewIntent hands a later intent to that listener, and
 * logs an event keyed by the adConfig record's kind, only while the activity, record and listener
 * are all still present. reset and releaseViews tear down the job, the reference and the animated
 * views. The static shouldShowSplash decides from the launch intent and activity flags whether the
 * splash runs at all.
 */
package stepcounter.pedometer.stepstracker.activity.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.dplink.DeepLinkHelper$DeepLinkType;
import stepcounter.pedometer.stepstracker.view.RoundRectRippleView;

import unnamed.EntryList;
import unnamed.EntryIterator;
import unnamed.FeatureGate;
import unnamed.MultiFacade;
import unnamed.CancellableJob;
import unnamed.MetadataDecoder;
import unnamed.BaseAdActivity;
import unnamed.StepUtils;
import unnamed.SplashLayoutListener;
import unnamed.AppUtils2;
import unnamed.CommonUtils3;
import unnamed.CommonUtils4;
import unnamed.StringResolver;
import unnamed.DialogCallbacks;
import unnamed.SplashViewState;
import unnamed.ExploreUtils;
import unnamed.StateRecord;
import unnamed.TaskJob;
import unnamed.SettingsKeys;
import unnamed.SplashHost;

public final class SplashNewAndActiveHelper implements SplashHost {
    public static final MultiFacade helper;
    public StateRecord adConfig;
    public TaskJob splashJob;
    /**
     * Weak, so this helper does not keep the activity alive. reset clears it and sets it to null.
     */
    public WeakReference activityRef;
    public DialogCallbacks listener;
    public long startTime;
    public final SettingsKeys splashState = new SettingsKeys();
    public final SplashViewState viewRefs = new SplashViewState(1);

    static {
        StringResolver.decode("", "");
        helper = new MultiFacade(10);
    }

    // Returns false for launches (special actions, flags, links, deep link types) that skip the splash.
    public static boolean shouldShowSplash(SplashInActivity activity) {
        Intent intent = activity.getIntent();
        String action;
        if (intent != null) action = intent.getAction();
        else action = null;
        // A null intent leaves action null, and String.equals(null) is false, so both action
        // checks fail and the later checks run.
        if (StringResolver.decode("", "").equals(action)) {
            boolean flag = StepUtils.widgetsFeatureFlag;
            return false;
        } else if (StringResolver.decode("", "").equals(action)) {
            boolean flag = StepUtils.widgetsFeatureFlag;
            return false;
        } else if (activity.skipSplash) {
            boolean flag = StepUtils.widgetsFeatureFlag;
            return false;
        } else if (activity.splashHandled) {
            boolean flag = StepUtils.widgetsFeatureFlag;
            return false;
        } else {
            Intent launchIntent = activity.getIntent();
            if (launchIntent != null) {
                // Any link that parses from the intent skips the splash.
                if (AppUtils2.parseLink(launchIntent) != null) {
                    boolean flag = StepUtils.widgetsFeatureFlag;
                    return false;
                }
                // A missing extra reads as 0, which is then compared against the DeepLinkType ids.
                int linkType = launchIntent.getIntExtra(StringResolver.decode("", ""), 0);
                EntryList types = DeepLinkHelper$DeepLinkType.entries;
                // The loop runs unless the entries list is non-null and empty.
                if (types == null || !types.isEmpty()) {
                    EntryIterator iterator = new EntryIterator(types, 0);
                    while (iterator.hasNext()) {
                        if (((DeepLinkHelper$DeepLinkType) iterator.next()).getId() == linkType) {
                            boolean flag = StepUtils.widgetsFeatureFlag;
                            return false;
                        }
                    }
                }
            }
        }
        // Only a launch that passes every check above shows the splash.
        return true;
    }

    /**
     * Views are released first. The job is then cancelled and the activity reference cleared and
     * nulled, so a later onNewIntent returns early. The listener and adConfig are left as they
     * are.
     */
    public final void reset() {
        releaseViews();
        CancellableJob job = this.splashJob;
        if (job != null) job.cancel(null);
        this.splashJob = null;
        Reference ref = this.activityRef;
        if (ref != null) ref.clear();
        this.activityRef = null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The activity, the adConfig record and the listener must each still be present, or the
        // intent is ignored without any event.
        Reference ref = this.activityRef;
        if (ref == null) return;
        BaseAdActivity activity = (SplashInActivity) ref.get();
        if (activity == null) return;
        StateRecord config = this.adConfig;
        if (config == null) return;
        DialogCallbacks listener = this.listener;
        if (listener == null) return;
        String part1;
        String part2;
        // The event suffix depends on whether MetadataDecoder reports the flag set for this
        // activity.
        if (MetadataDecoder.isFlagSet(activity)) {
            part1 = "";
            part2 = "";
        } else {
            part1 = "";
            part2 = "";
        }
        String suffix = StringResolver.decode(part1, part2);
        // The event is logged and the intent forwarded only when the activity can navigate. The
        // event key joins the name of config.kind with the suffix.
        if (activity.canNavigate()) {
            String eventName = StringResolver.decode("", "");
            String eventParam = StringResolver.decode("", "");
            String typeKey = CommonUtils3.toKey(MultiFacade.nameOf(config.kind));
            CommonUtils4.logEventWithSuffix(activity, eventName, eventParam, CommonUtils3.concat("", "", typeKey, suffix));
            // Exceptions from the listener are swallowed, so a failed hand-off never propagates
            // out of onNewIntent.
            try {
                listener.handleIntent(intent);
            } catch (Exception ignored) {
                boolean flag = StepUtils.widgetsFeatureFlag;
            }
        }
    }

    /**
     * Logs one event with the flag-dependent suffix. When adConfig is set, it logs a second event
     * keyed by the name of its kind.
     */
    public final void trackSplashStart(SplashInActivity activity) {
        String part1;
        String part2;
        if (MetadataDecoder.isFlagSet(activity)) {
            part1 = "";
            part2 = "";
        } else {
            part1 = "";
            part2 = "";
        }
        String suffix = StringResolver.decode(part1, part2);
        String cached = FeatureGate.cachedValue;
        CommonUtils4.logEventWithSuffix(activity, StringResolver.decode("", ""), StringResolver.decode("", ""), suffix);
        StateRecord config = this.adConfig;
        if (config != null) {
            String eventName = StringResolver.decode("", "");
            String eventParam = StringResolver.decode("", "");
            String typeKey = CommonUtils3.toKey(MultiFacade.nameOf(config.kind));
            CommonUtils4.logEventWithSuffix(activity, eventName, eventParam, CommonUtils3.concat("", "", typeKey, suffix));
        }
    }

    /**
     * Begins a fresh splash run. reset clears the previous views, job and activity reference
     * before the new state is stored.
     */
    public final void showSplashDataWhenNeed(SplashInActivity activity, DialogCallbacks listener) {
        reset();
        this.activityRef = new WeakReference(activity);
        this.listener = listener;
        // adConfig and startTime are cleared here, so values from an earlier run do not carry
        // over.
        this.adConfig = null;
        this.startTime = 0;
        String part1;
        String part2;
        if (MetadataDecoder.isFlagSet(activity)) {
            part1 = "";
            part2 = "";
        } else {
            part1 = "";
            part2 = "";
        }
        String suffix = StringResolver.decode(part1, part2);
        // The job is kept in splashJob so that reset can cancel it.
        this.splashJob = ExploreUtils.getLifecycleScope(activity).launch(new SplashNewAndActiveHelper$showSplashDataWhenNeed$1(this, activity, suffix, listener, null));
    }

    /**
     * Each step null-checks its view, so this can be called when nothing was shown.
     */
    public final void releaseViews() {
        SplashViewState viewRefs = this.viewRefs;
        View layout = (View) viewRefs.anchorView;
        // The stored layout listener is removed before the anchor view is dropped.
        if (layout != null) layout.removeOnLayoutChangeListener((SplashLayoutListener) viewRefs.layoutListener);
        viewRefs.anchorView = null;
        Animator animator = (AnimatorSet) viewRefs.animatorSet;
        // animatorSet is cancelled and nulled only if it is running at this moment. One that has
        // finished stays referenced.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            viewRefs.animatorSet = null;
        }
        RoundRectRippleView rippleView = (RoundRectRippleView) viewRefs.rippleView;
        if (rippleView != null) rippleView.stopRipple();
        viewRefs.rippleView = null;
        LottieAnimationView lottieView = (LottieAnimationView) viewRefs.lottieView;
        if (lottieView != null) lottieView.e();
    }
}
