package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Trace;
import android.provider.Settings;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.media.Ej;

import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.crossprocess.CrossProcessHelper;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterHistoryActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;
import stepcounter.pedometer.stepstracker.model.ItemType2;
import stepcounter.pedometer.stepstracker.view.OverlayMaskView;
import stepcounter.pedometer.stepstracker.widgets.LottieViewBackgroundRun;
import stepcounter.pedometer.stepstracker.widgets.PauseRippleView;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    public TaskRunnable(Handler.Callback callback, Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    private final void loadFontAndNotify() {
        FontRequestConfig this_ = (FontRequestConfig) this.target;
        synchronized (this_.lock) {
            if (this_.callback == null) {
                return;
            }
        }
        try {
            FontInfo result = this_.fetchFonts();
            int statusCode = result.statusCode;
            if (statusCode == 2) {
                Object lock = this_.lock;
                synchronized (lock) {
                }
            }
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            FontManager emojiMetadata;
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontInfo[] fonts = new FontInfo[]{result};
                Trace.beginSection(TraceHelper.sectionName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(this_.context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = MetadataDecoder.openBuffer(this_.context, result.path);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    emojiMetadata = new FontManager(typeface, MathUtil.readMetadata(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (this_.lock) {
                MetadataLoaderCallback retryPolicy = this_.callback;
                if (retryPolicy != null) {
                    retryPolicy.handleEvent(emojiMetadata);
                }
            }
            this_.release();
        } catch (Throwable e) {
            synchronized (this_.lock) {
                MetadataLoaderCallback retryPolicy2 = this_.callback;
                if (retryPolicy2 != null) {
                    retryPolicy2.onError(e);
                }
            }
            this_.release();
        }
    }

    @Override
    public final void run() {
        switch (this. taskType) {
            case 0:
                DebugFoodFragment debugFoodFragment = (DebugFoodFragment) this.target;
                Context context = debugFoodFragment.getContextOrNull();
                if (context != null) {
                    IntentDispatcher.getInstance(context).sendBroadcast(new Intent(MongolianIdeographicSpace.decode("", "")));
                }
                break;
            case 1:
                HostActivity2 HostActivity2 = (Debug151Fragment) this.target;
                CrossProcessHelper.processLock.getClass();
                CrossProcessHelper.processCache.clear();
                Context applicationContext = HostActivity2.requireContext().getApplicationContext();
                applicationContext.getClass();
                CrossProcessHelper.initialize(applicationContext);
                break;
            case 2:
                DebugFragment3 debugFragment3 = (DebugFragment3) this.target;
                Context context2 = debugFragment3.getContextOrNull();
                if (context2 != null) {
                    IntentDispatcher.getInstance(context2).sendBroadcast(new Intent(MongolianIdeographicSpace.decode("", "")));
                }
                break;
            case 3:
                HostActivity2 HostActivity22 = (DebugFloatFragment) this.target;
                Context requireContext = HostActivity22.requireContext();
                if (!StepUtils.optionalBoolPref(requireContext, null, MongolianIdeographicSpace.decode("", ""), false)
                        && !StepUtils.optionalBoolPref(requireContext, null, MongolianIdeographicSpace.decode("", ""), false)
                        && !StepUtils.optionalBoolPref(requireContext, null, MongolianIdeographicSpace.decode("", ""), false)
                        || Settings.canDrawOverlays(requireContext)) {
                    requireContext.sendBroadcast(new Intent(MongolianIdeographicSpace.decode("", "")).setPackage(requireContext.getPackageName()));
                    break;
                }
                try {
                    Intent intent = new Intent(MongolianIdeographicSpace.decode("", ""), Uri.parse(MongolianIdeographicSpace.decode("", "") + requireContext.getPackageName()));
                    HostActivity22.startActivity(intent);
                    Toast.makeText(requireContext, MongolianIdeographicSpace.decode("", ""), 0).show();
                } catch (Exception e) {
                    SqlBuilder.logFailure(requireContext, "", 0, "");
                }
                break;
            case 4:
                PlayerEventCollector eventCollector = (PlayerEventCollector) this.target;
                eventCollector.sendEvent(eventCollector.createCurrentEventTime(), 1028, new CollectorEventAction(3));
                ListenerRegistry listenerRegistry = eventCollector.listeners;
                CopyOnWriteArraySet holders = (CopyOnWriteArraySet) listenerRegistry.holders;
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) holders) {
                    FlushCallback flushCallback = (FlushCallback) listenerRegistry.flushCallback;
                    entry.released = true;
                    if (entry.pendingFlush) {
                        entry.pendingFlush = false;
                        flushCallback.invoke(entry.listener, entry.flags.build());
                    }
                }
                holders.clear();
                listenerRegistry.released = true;
                break;
            case 5:
                EventSource eventSource = (EventSource) this.target;
                eventSource.sendEvent(eventSource.createCurrentEventTime(), 1028, new EventSourceAction(17));
                eventSource.listeners.release();
                break;
            case 6:
                WriteBufferQueue writeBufferQueue = (WriteBufferQueue) this.target;
                if (writeBufferQueue.elapsedMs >= 300000L) {
                    ((PlayerState) writeBufferQueue.stateHolder.state).refreshPending = true;
                    writeBufferQueue.elapsedMs = 0L;
                }
                break;
            case 7:
                ((ResourceHolder) this.target).close();
                break;
            case 8:
                HeartbeatTask heartbeatTask = (HeartbeatTask) this.target;
                heartbeatTask.completed = true;
                heartbeatTask.dispatchCallback();
                break;
            case 9:
                ((ScheduledTask) this.target).cancel(false);
                break;
            case 10:
                ((ResolvableFuture) this.target).cancel(true);
                break;
            case 11:
                DrinkWaterHistoryActivity drinkWaterHistoryActivity = (DrinkWaterHistoryActivity) this.target;
                if (drinkWaterHistoryActivity.scrollView != null && !drinkWaterHistoryActivity.isFinishing()) {
                    drinkWaterHistoryActivity.scrollView.scrollTo(0, 0);
                }
                break;
            case 12:
                ((DrinkWaterSettingActivity) this.target).refreshViews();
                break;
            case 13:
                Task task = (Task) this.target;
                task.done = true;
                task.execute();
                break;
            case 14:
                AbstractMap callbackMap = (CallbackRegistry) ((IntentDispatcher) this.target).callbacks;
                if (callbackMap != null) {
                    for (Releasable releasable : (Collection<Releasable>) callbackMap.values()) {
                        releasable.release();
                    }
                }
                break;
            case 15:
                SearchFragment searchFragment = (SearchFragment) this.target;
                if (searchFragment.getContextOrNull() != null && searchFragment.isAttached()) {
                    TextView textView = searchFragment.titleView;
                    if (textView == null) {
                        PropertyChecks.fail(MongolianIdeographicSpace.decode("", ""));
                        throw null;
                    }
                    if (textView.getLineCount() > 1) {
                        View view = searchFragment.titleView;
                        if (view == null) {
                            PropertyChecks.fail(MongolianIdeographicSpace.decode("", ""));
                            throw null;
                        }
                        ViewParent parent = view.getParent();
                        parent.getClass();
                        ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                        LayoutConstraints clone = BooleanAppender.cloneFrom(constraintLayout);
                        View view2 = searchFragment.closeButton;
                        if (view2 == null) {
                            PropertyChecks.fail(MongolianIdeographicSpace.decode("", ""));
                            throw null;
                        }
                        clone.clear(view2.getId(), 4);
                        View view3 = searchFragment.closeButton;
                        if (view3 == null) {
                            PropertyChecks.fail(MongolianIdeographicSpace.decode("", ""));
                            throw null;
                        }
                        int id = view3.getId();
                        View view4 = searchFragment.titleView;
                        if (view4 == null) {
                            PropertyChecks.fail(MongolianIdeographicSpace.decode("", ""));
                            throw null;
                        }
                        clone.connectWithMargin(id, 3, view4.getId(), 3, UiUtils.dpToPx(2.0F));
                        clone.applyTo(constraintLayout);
                    }
                }
                break;
            case 16:
                FoodCountEditDialog foodCountEditDialog = (FoodCountEditDialog) this.target;
                if (foodCountEditDialog.getContextOrNull() != null) {
                    EditText editText = foodCountEditDialog.valueInput;
                    if (editText == null) {
                        PropertyChecks.fail(MongolianIdeographicSpace.decode("", ""));
                        throw null;
                    }
                    editText.setSelection(0, editText.getText().length());
                }
                break;
            case 17:
                Ej.a((Ej) this.target);
                break;
            case 18:
                ScrollTask scrollTask = (ScrollTask) this.target;
                if (scrollTask.enabled && scrollTask.fragment.isAttached()) {
                    int indexOfItem = scrollTask.fragment.indexOfItem(ItemType2.EXERCISE_GUIDE);
                    if (indexOfItem >= 0) {
                        ExerciseGuideTooltip exerciseGuideTooltip = scrollTask.tooltip;
                        if (exerciseGuideTooltip != null) {
                            if (exerciseGuideTooltip.targetPosition != indexOfItem) {
                                exerciseGuideTooltip.anchorTop = 0;
                                exerciseGuideTooltip.anchorScroll = 0;
                            }
                            exerciseGuideTooltip.targetPosition = indexOfItem;
                        }
                    } else {
                        RecyclerView scrollTask2 = scrollTask.getRecyclerView();
                        if (scrollTask2 != null) {
                            ExerciseGuideTooltip scrollTask3 = scrollTask.tooltip;
                            if (scrollTask3 != null) {
                                scrollTask3.fadeOut(scrollTask2);
                            }
                        }
                    }
                }
                break;
            case 19:
                PendingPlayerMessage deliveryTask = (PendingPlayerMessage) this.target;
                try {
                    try {
                        deliveryTask.target.deliver(deliveryTask.type, deliveryTask.payload);
                    } finally {
                        deliveryTask.markDelivered(true);
                    }
                } catch (DeliveryException e2) {
                    AdsInitializer2.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    TypedDispatcher.throwRuntimeFromCause(e2);
                }
                break;
            case 20:
                ExternalPlayerMessage deliveryTask2 = (ExternalPlayerMessage) this.target;
                try {
                    try {
                        deliveryTask2.target.deliver(deliveryTask2.type, deliveryTask2.payload);
                    } finally {
                        deliveryTask2.markDelivered(true);
                    }
                } catch (PlaybackError playbackError) {
                    AdEventListener.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackError);
                    TypedDispatcher.throwRuntimeFromCause(playbackError);
                }
                break;
            case 21:
                FeedbackActivityBase feedbackActivityBase = (FeedbackActivityBase) this.target;
                RecyclerView recyclerView = feedbackActivityBase.photoRecyclerView;
                if (recyclerView != null) {
                    recyclerView.g(feedbackActivityBase.photoScrollListener);
                    break;
                }
                break;
            case 22:
                ((SessionState3) this.target).refresh();
                break;
            case 23:
                PermissionDialogFragment4 permissionDialogFragment4 = (PermissionDialogFragment4) this.target;
                if (permissionDialogFragment4.getContextOrNull() != null && permissionDialogFragment4.pauseRippleView != null && (permissionDialogFragment4.animatorSet == null || !permissionDialogFragment4.animatorSet.isRunning())) {
                    int measuredHeight = permissionDialogFragment4.confirmButton2.getMeasuredHeight();
                    int measuredWidth = permissionDialogFragment4.confirmButton2.getMeasuredWidth();
                    PauseRippleView pauseRippleView = permissionDialogFragment4.pauseRippleView;
                    float f = (float) measuredWidth;
                    float f2 = (float) measuredHeight;
                    pauseRippleView.rippleWidth = f;
                    pauseRippleView.rippleHeight = f2;
                    permissionDialogFragment4.pauseRippleView.getLayoutParams().height = (int) (1.58f * f2);
                    permissionDialogFragment4.pauseRippleView.getLayoutParams().width = (int) (1.14f * f);
                    permissionDialogFragment4.pauseRippleView.requestLayout();
                    permissionDialogFragment4.pauseRippleView.setAlpha(0.3f);
                    permissionDialogFragment4.pauseRippleView.setScaleX(1.0f);
                    permissionDialogFragment4.pauseRippleView.setScaleY(1.0f);
                    permissionDialogFragment4.pauseRippleView.setVisibility(0);
                    permissionDialogFragment4.pauseRippleView.setProgress(0.0f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(permissionDialogFragment4.pauseRippleView, MongolianIdeographicSpace.decode("", ""), new float[]{0.0f, 0.3f, 0.0f});
                    objectAnimator.setDuration(1150L);
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 100.0f);
                    ofFloat.setDuration(1150L);
                    ofFloat.addUpdateListener(new PhaseUpdateListener(permissionDialogFragment4, 4));
                    permissionDialogFragment4.animatorSet = new AnimatorSet();
                    permissionDialogFragment4.animatorSet.setStartDelay(800L);
                    permissionDialogFragment4.animatorSet.setInterpolator(new DecelerateInterpolator());
                    permissionDialogFragment4.animatorSet.addListener(new RippleAnimatorListener(permissionDialogFragment4));
                    permissionDialogFragment4.animatorSet.playTogether(objectAnimator, ofFloat);
                    permissionDialogFragment4.animatorSet.start();
                }
                break;
            case 24:
                RippleAnimatorListener rippleAnimatorListener = (RippleAnimatorListener) this.target;
                PermissionDialogFragment4 permissionDialogFragment42 = rippleAnimatorListener.fragment;
                AnimatorSet session = permissionDialogFragment42.animatorSet;
                if (session != null) {
                    session.setStartDelay(80L);
                    permissionDialogFragment42.animatorSet.start();
                } else {
                    if (session != null) {
                        session.cancel();
                        permissionDialogFragment42.animatorSet = null;
                    }
                    View session2 = permissionDialogFragment42.pauseRippleView;
                    if (session2 != null) {
                        session2.setVisibility(8);
                    }
                }
                break;
            case 25:
                ((DefaultFontLoader) ((FontHolder) this.target).provider).loader.prefetchDefaultFontManager();
                break;
            case 26:
                loadFontAndNotify();
                break;
            case 27:
                BarcodeScanFragment barcodeScanFragment = (BarcodeScanFragment) this.target;
                if (barcodeScanFragment.isActivityAlive()) {
                    View view5 = barcodeScanFragment.scanAreaLayout;
                    if (view5 != null) {
                        int min = Math.min(Math.min(view5.getMeasuredWidth(), (int) (AppUtils.getScreenWidth() * 0.772d)), barcodeScanFragment.scanAreaLayout.getMeasuredHeight());
                        ConstraintLayout constraintLayout2 = barcodeScanFragment.scanArea;
                        if (constraintLayout2 != null) {
                            LayoutConstraints constraintSet = BooleanAppender.cloneFrom(constraintLayout2);
                            constraintSet.constraints.remove(Integer.valueOf(R.id.layout_scan_area));
                            constraintSet.connect(R.id.layout_scan_area, 3, 0, 3);
                            constraintSet.connect(R.id.layout_scan_area, 6, 0, 6);
                            constraintSet.connect(R.id.layout_scan_area, 7, 0, 7);
                            constraintSet.connect(R.id.layout_scan_area, 4, 0, 4);
                            constraintSet.constrainWidth(R.id.layout_scan_area, min);
                            constraintSet.constrainHeight(R.id.layout_scan_area, min);
                            constraintSet.applyTo(constraintLayout2);
                        }
                        View view6 = barcodeScanFragment.coverImage;
                        if (view6 != null) {
                            view6.animate().alpha(1.0f).setDuration((long) barcodeScanFragment.animationDuration).setListener(null);
                            Context target = barcodeScanFragment.getContextOrNull();
                            if (target != null) {
                                OverlayMaskView overlayMaskView = barcodeScanFragment.overlayMaskView;
                                if (overlayMaskView != null) {
                                    overlayMaskView.setMaskColor(target.getColor(R.color.color_06080d_70));
                                    View view7 = barcodeScanFragment.coverImage;
                                    if (view7 != null) {
                                        view7.post(new SwitchRunnable(barcodeScanFragment, view7, overlayMaskView, target, 7));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 28:
                BubbleLayoutAnimator bubbleLayoutAnimator = (BubbleLayoutAnimator) this.target;
                if ((Boolean) bubbleLayoutAnimator.shouldResume.invoke()) {
                    LottieViewBackgroundRun lottieView = bubbleLayoutAnimator.lottieView;
                    if (lottieView != null) {
                        lottieView.setAlpha(1.0f);
                        lottieView.prepareAnimation();
                        lottieView.playFromStart();
                    }
                }
                break;
            default:
                FoodScanPlanGenerateActivity foodScanPlanGenerateActivity = (FoodScanPlanGenerateActivity) this.target;
                if (!foodScanPlanGenerateActivity.isDestroyed() && !foodScanPlanGenerateActivity.isFinishing()) {
                    AnimatorSet animatorSet = foodScanPlanGenerateActivity.animatorSet;
                    if (animatorSet != null && animatorSet.isPaused() && !foodScanPlanGenerateActivity.isLoading()) {
                        foodScanPlanGenerateActivity.animatorSet.resume();
                    }
                }
                break;
        }
    }
}
