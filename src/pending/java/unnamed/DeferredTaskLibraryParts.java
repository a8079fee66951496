package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.Executor;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;

/**
 * Kinds R8 had merged into DeferredTask that nothing in the tree posts, moved out unchanged: library code (CameraX's
 * deferred camera open, kind 0; the lifecycle event dispatch, default) and runnables of another version of the main
 * screen (tab refresh and app-open ad, tip popup placement, back-welcome/ad decision: the MainActivity in the tree has
 * none of the members they name). DeferredTask keeps its fields and the constructors the tree calls.
 */
public final class DeferredTaskLibraryParts implements Runnable {

    public final int kind;
    public final Object source;
    public final Object target;
    public boolean flag;


    public DeferredTaskLibraryParts(
            CameraStateHolder target,
            TaskQueue taskQueue
    ) {
        this.kind = 0;
        this.target = target;
        this.flag = false;
        this.source = taskQueue;
    }

    public DeferredTaskLibraryParts
            (androidx.lifecycle.a aVar,
             LifecycleEvent event) {
        this.kind = 4;
        aVar.getClass();
        event.getClass();
        this.source = aVar;
        this.target = event;
    }

    @Override
    public final void run() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                ((Executor) this.source).execute(
                       new DispatchRunnable4LibraryParts
                               (this, 13));
                return;
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                if (mainActivity.isAlive()) {
                    MainActivity.updateTabLayout((TabLayout) this.source);
                    if (!ActivityLifecycleTracker2.shouldShowAd &&
                            AppOpenAdManager.getInstance().isAdAvailable(mainActivity)) {
                        Handler handler = mainActivity.handler;
                        if (handler != null) {
                            handler.postDelayed(new DispatchRunnable3LibraryParts(this, 1), 200);
                            return;
                        }
                    }
                    if (mainActivity.isAlive()) {
                        String str = "";
                        mainActivity.openTab(null, StringResolver.resolve(str, str),
                                true, this.flag);
                    }
                }
                return;
            }
            case 2: {
                TipPopup androidDialogsHandler = (TipPopup) this.source;
                AnchoredPopup anchorSource = (TipPopup) this.target;
                View view = anchorSource.anchorView;
                Context context = anchorSource.getHostContext();
                if (context != null && view != null) {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                    }
                    if (androidDialogsHandler.isShowing()) {
                        return;
                    }
                    int[] iArr = new int[2];
                    view.getLocationOnScreen(iArr);
                    int i = iArr[0];
                    int i2 = iArr[1];
                    int margin = UiUtils.dpToPxWithContext(context, 8.0f);
                    androidDialogsHandler.getContentView().measure(0, 0);
                    int measuredHeight = androidDialogsHandler.getContentView().getMeasuredHeight();
                    int measuredHeight2 = (i2 - measuredHeight) - margin;
                    int measuredHeight3 = view.getMeasuredHeight() + i2 + margin;
                    int screenHeight = UiUtils.getScreenHeight(context);
                    int measuredWidth = this.flag ? LocaleHelper.isRtlLanguage(context) ? UiUtils.dpToPxWithContext(context, 14.0f) : (context.getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPxWithContext(context, 16.0f)) - androidDialogsHandler.getContentView().getMeasuredWidth() : i - UiUtils.dpToPxWithContext(context, 3.0f);
                    int bottomInset = AnchoredPopup.getBottomInset(context);
                    if (((margin + view.getMeasuredHeight()) + i2) + measuredHeight + bottomInset < screenHeight) {
                        androidDialogsHandler.showAtLocation(view, 0, measuredWidth, measuredHeight3);
                        return;
                    } else {
                        androidDialogsHandler.showAtLocation(view, 0, measuredWidth, measuredHeight2);
                        return;
                    }
                }
                return;
            }
            case 3: {
                ActivityLifecycleTracker2 adHelper = (ActivityLifecycleTracker2) this.target;
                MainActivity mainActivity2 = (MainActivity) this.source;
                boolean safeShow = this.flag;
                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                if (!mainActivity2.isFinishing() && !mainActivity2.isDestroyed()) {
                    if ((mainActivity2.pendingAction != null && safeShow) || !mainActivity2.startupDone) {
                        if (mainActivity2.isOverlayShowing() || AppOpenAdManager.getInstance().isShowingAd) {
                            if (mainActivity2.isOverlayShowing()) {
                                ActivityLifecycleTracker2.skipMainResume = false;
                            }
                            ActivityLifecycleTracker2.shouldShowAd = true;
                        } else if (ActivityLifecycleTracker2.shouldShowAd && !ActivityLifecycleTracker2.adLoading) {
                            ActivityLifecycleTracker2.skipMainResume = false;
                        } else {
                            ActivityLifecycleTracker2.splashFinished = true;
                            adHelper.lastBackgroundTime = SystemClock.elapsedRealtime();
                            BackWelcomeActivity.Companion.getClass();
                            z = ConfigAdapter.launchBackWelcome(mainActivity2);
                        }
                    } else {
                        ActivityLifecycleTracker2.shouldShowAd = true;
                    }
                }
                if (!z) {
                    ActivityLifecycleTracker2.showWeeklySummary(mainActivity2);
                }
                return;
            }
            default:
                if (!this.flag) {
                    ((androidx.lifecycle.a) this.source).f((LifecycleEvent) this.target);
                    this.flag = true;
                    return;
                }
                return;
        }
    }
}
