/*
 * Deferred action whose invoke picks one of three jobs by kind and reads its four untyped slots
 * with casts that must match that job. Kind 0 detaches a carousel scroll listener once and shows
 * an overlay. Kind 1 checks that every view of an AnimationHolder is present, then starts four
 * timed ValueAnimators and saves them on the holder. Any other kind moves a WorkSpec's work into
 * the foreground and sends a notify intent to SystemForegroundService. The first two return
 * Unit.INSTANCE and the last returns null. A slot of the wrong type fails with ClassCastException
 * on invoke, not at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.UUID;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView;

public final class TaskRunner implements Supplier2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Slots are stored as given; their meaning depends entirely on kind.
     */
    public TaskRunner(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AnimationState animationState = (AnimationState) this.first;
                RecyclerView carouselRecyclerView = (RecyclerView) this.second;
                ScrollCallback listener = (ScrollCallback) this.third;
                RecyclerGuideController recyclerGuideController = (RecyclerGuideController) this.fourth;
                // Runs only once per animation state
                if (!animationState.handled) {
                    // The flag is set before the teardown, so a nested or repeated invoke on the
                    // same state skips it.
                    animationState.handled = true;
                    carouselRecyclerView.c0(listener);
                    // The controller's listener and view references are cleared before
                    // showOverlay, which receives the view as an argument instead.
                    recyclerGuideController.scrollListener = null;
                    recyclerGuideController.recyclerView = null;
                    recyclerGuideController.showOverlay(carouselRecyclerView);
                }
                return Unit.INSTANCE;
            case 1:
                AnimationHolder holder = (AnimationHolder) this.first;
                BaseAdActivity activity = (BaseAdActivity) this.second;
                ProgressSource progressSource = (ProgressSource) this.third;
                FinishListener finishListener = (FinishListener) this.fourth;
                LottieAnimationView lottieView = holder.lottieView;
                // Each view is read into a local and null-checked; if any of the ten is null,
                // nothing is animated and holder.animators is left unchanged.
                if (lottieView != null) {
                    View iconView = holder.iconView;
                    if (iconView != null) {
                        TextView titleView = holder.titleView;
                        if (titleView != null) {
                            TextView captionView = holder.captionView;
                            if (captionView != null) {
                                AnimatedNumberView numberView = holder.numberView;
                                if (numberView != null) {
                                    Space spacer = holder.spacer;
                                    if (spacer != null) {
                                        TextView subtitleView = holder.subtitleView;
                                        if (subtitleView != null) {
                                            TextView footerView = holder.footerView;
                                            if (footerView != null) {
                                                View container = holder.container;
                                                if (container != null) {
                                                    ConstraintLayout layout = holder.layout;
                                                    if (layout != null) {
                                                        ArrayList animators = new ArrayList();
                                                        // Timeline from invoke: this animator runs from 0 to
                                                        // 4000 ms, the subtitle animator from 2000 to 2250
                                                        // ms, the layout animator from 2500 to 3500 ms and
                                                        // the footer animator from 3350 to 3700 ms. Each
                                                        // start delay counts from its own start() call, and
                                                        // these calls are made back to back.
                                                        ValueAnimator introAnimator = ValueAnimator.ofFloat(0.0f, 4.0f);
                                                        introAnimator.setDuration(4000);
                                                        introAnimator.addListener(new AnimationStartListener(lottieView, subtitleView, container, layout, footerView, holder, activity, progressSource));
                                                        // ValueAnimator.start needs a thread with a Looper,
                                                        // so invoke must run on such a thread, normally the
                                                        // main one.
                                                        introAnimator.start();
                                                        animators.add(introAnimator);
                                                        int baseSize = holder.getBaseSize();
                                                        int size270 = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_270);
                                                        float baseSizeF = baseSize;
                                                        // Target scale of the animation; for example, a 270
                                                        // px dimension over a 540 px base size gives 0.5. A
                                                        // base size of 0 makes this float division infinite
                                                        // or NaN rather than throwing.
                                                        float scale = size270 / baseSizeF;
                                                        double iconOffset = (size270 * 0.508d) - (iconView.getHeight() * 0.083d);
                                                        // Continuing the example with a 100 px icon and a 52
                                                        // px dimension: iconOffset = 137.16 - 8.3 = 128.86,
                                                        // and translation = 52 - 128.86 - 0.5 * 0.72 * 540 =
                                                        // -271.26.
                                                        double translation = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_52) - iconOffset - (1.0f - scale) * 0.72f * baseSizeF;
                                                        // Starting text sizes, heights and margins are
                                                        // captured now, before any animator runs, and handed
                                                        // to AnimationUpdater as fixed start values; a
                                                        // height read before layout is 0.
                                                        float titleTextSize = titleView.getTextSize();
                                                        float captionTextSize = captionView.getTextSize();
                                                        int titleHeight = titleView.getHeight();
                                                        int size72 = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_72);
                                                        ViewGroup.LayoutParams titleParams = titleView.getLayoutParams();
                                                        ViewGroup.MarginLayoutParams titleMargins = titleParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) titleParams : null;
                                                        // Layout params that are not MarginLayoutParams
                                                        // count as a zero top margin.
                                                        int titleTopMargin = titleMargins != null ? titleMargins.topMargin : 0;
                                                        int size94 = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_94);
                                                        ViewGroup.LayoutParams subtitleParams = subtitleView.getLayoutParams();
                                                        ViewGroup.MarginLayoutParams subtitleMargins = subtitleParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) subtitleParams : null;
                                                        int subtitleTopMargin = subtitleMargins != null ? subtitleMargins.topMargin : 0;
                                                        int size14 = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_14);
                                                        int spacerHeight = spacer.getHeight();
                                                        int size12 = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
                                                        ValueAnimator layoutAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                                        layoutAnimator.setDuration(1000);
                                                        layoutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                                        // AnimationUpdater receives every captured value and
                                                        // view; the fraction it gets runs from 0 to 1 along
                                                        // an accelerate-decelerate curve.
                                                        layoutAnimator.addUpdateListener(new AnimationUpdater(lottieView, scale, titleView, titleTextSize, captionTextSize, spacer, subtitleView, container, layout, translation, titleHeight, size72, titleTopMargin, size94, spacerHeight, size12, subtitleTopMargin, size14));
                                                        layoutAnimator.addListener(new AnimatorEndListener(holder, 7));
                                                        layoutAnimator.setStartDelay(2500);
                                                        layoutAnimator.start();
                                                        animators.add(layoutAnimator);
                                                        ValueAnimator subtitleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                                        subtitleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                                        subtitleAnimator.setDuration(250);
                                                        subtitleAnimator.addUpdateListener(new ScaleListener(subtitleView, 1));
                                                        // Only this animator is given the number view and
                                                        // finish listener, through AnimatorCompletion.
                                                        subtitleAnimator.addListener(new AnimatorCompletion(numberView, finishListener, holder, activity, titleView));
                                                        subtitleAnimator.setStartDelay(2000);
                                                        subtitleAnimator.start();
                                                        animators.add(subtitleAnimator);
                                                        ValueAnimator footerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                                                        footerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                                        footerAnimator.setDuration(350);
                                                        footerAnimator.addUpdateListener(new ScaleListener(footerView, 2));
                                                        footerAnimator.setStartDelay(3350);
                                                        footerAnimator.start();
                                                        animators.add(footerAnimator);
                                                        // The list holds the four animators in start order
                                                        // and replaces whatever the holder had before.
                                                        holder.animators = animators;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ForegroundHolder foregroundHolder = (ForegroundHolder) this.first;
                UUID uuid = (UUID) this.second;
                ForegroundInfo foregroundInfo = (ForegroundInfo) this.third;
                Context context = (Context) this.fourth;
                // The UUID's string form is the key for both the WorkSpec lookup and the
                // processor's work maps.
                String workSpecId = uuid.toString();
                WorkSpec workSpec = foregroundHolder.workSpecDao.getWorkSpec(workSpecId);
                // A missing or already finished WorkSpec goes to throwIllegalState with the
                // setForegroundAsync message, and no intent is sent.
                if (workSpec == null || ErrorFactory.isFinished(workSpec.state)) {
                    SwitchDispatcher.throwIllegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                } else {
                    ForegroundProcessor foregroundProcessor = foregroundHolder.processor;
                    // Removing from enqueuedWork and adding to foregroundWork happen under the
                    // processor's lock, so the move looks atomic to other code that holds the same
                    // lock.
                    synchronized (foregroundProcessor.lock) {
                        MultiTypeConverter.getInstance().logInfo(ForegroundProcessor.TAG, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                        WorkerWrapper workerWrapper = (WorkerWrapper) foregroundProcessor.enqueuedWork.remove(workSpecId);
                        // remove returns null when the work is not currently enqueued; then no
                        // wake lock or service start happens here, but the notify intent below is
                        // still sent.
                        if (workerWrapper != null) {
                            // One wake lock is created and acquired the first time and reused
                            // while the field stays non-null; acquire() with no timeout holds it
                            // until it is released.
                            if (foregroundProcessor.foregroundLock == null) {
                                PowerManager.WakeLock wakeLock = WakeLocks.newWakeLock(foregroundProcessor.context, "ProcessorForegroundLck");
                                foregroundProcessor.foregroundLock = wakeLock;
                                wakeLock.acquire();
                            }
                            foregroundProcessor.foregroundWork.put(workSpecId, workerWrapper);
                            Intent notifyIntent = ForegroundIntents.createNotifyIntent(foregroundProcessor.context, CommonUtils4.copyPair(workerWrapper.workSpec), foregroundInfo);
                            Context processorContext = foregroundProcessor.context;
                            // From API 26 on, a service meant to go into the foreground must be
                            // started with startForegroundService; older versions use plain
                            // startService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ForegroundServiceCompat.startForegroundService(processorContext, notifyIntent);
                            } else {
                                processorContext.startService(notifyIntent);
                            }
                        }
                    }
                    // Runs outside the lock. It builds an ACTION_NOTIFY intent aimed straight at
                    // SystemForegroundService, carrying the notification id, service type,
                    // notification, WorkSpec id and generation. It starts the service with the
                    // caller's context, not the processor's.
                    WorkGenerationalId generationalId = CommonUtils4.copyPair(workSpec);
                    String notifyAction = ForegroundIntents.notifyAction;
                    Intent intent = new Intent(context, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId);
                    intent.putExtra("KEY_GENERATION", generationalId.generation);
                    context.startService(intent);
                }
                // Unlike the other branches, this one returns null, including after the
                // throwIllegalState call if that call returns.
                return null;
        }
    }
}
