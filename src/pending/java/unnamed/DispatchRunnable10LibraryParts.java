package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Jj;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;
import stepcounter.pedometer.stepstracker.hr.HeartRateResultActivity;
import stepcounter.pedometer.stepstracker.hr.HrHistoryActivity;
import stepcounter.pedometer.stepstracker.view.GradientProgressBar;

/**
 * Kinds R8 had merged into DispatchRunnable10 that the app does not make, moved out unchanged (constructor renamed):
 * CameraX preview and latest-image analysis, task runners, animation callbacks, and lambdas of other versions of
 * screens (heart-rate result/history, food-scan plan, multi-achievement, report detail, profile guide, ...) that
 * nothing here creates, and kind 13 (MainBroadcastReceiver's, an R8 receiver nothing registers). The app's kinds 6
 * (HealthGuideDialog's scroll), 16 (MainEntranceHelper's refresh) and 20 (NotificationStepService) stay in
 * DispatchRunnable10.
 */
public final class DispatchRunnable10LibraryParts implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable10LibraryParts(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        float bias = 0.0f;
        switch (kind) {

            case 0:
            {
                final BaseAnimatedFragment fragment = (BaseAnimatedFragment) target;
                fragment.pendingRunnable = null;
                if (fragment.isAttached()) {
                    final HostActivity host = fragment.getHostActivity();
                    final FoodScanPlanPrepareActivity prepareActivity = host instanceof FoodScanPlanPrepareActivity ? (FoodScanPlanPrepareActivity) host : null;
                    if (prepareActivity != null) {
                        prepareActivity.setPreparing(false);
                    }
                }
                return;
            }

            case 1:
            {

                final GetMultiAchievementUiActivity activity = (GetMultiAchievementUiActivity) target;
                final View header = activity.headerView;
                if (header == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                final int headerHeight = header.getMeasuredHeight();
                final View content = activity.contentView;
                if (content == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                final int upperHeight = headerHeight + content.getMeasuredHeight();
                final View footer = activity.footerView;
                if (footer == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                final int totalHeight = footer.getMeasuredHeight() + upperHeight;
                if (activity.isUiActive() && activity.animateSegments) {
                    float limit = UiUtils.dpToPxWithContext(activity, 72.0f);
                    final float weight = activity.segmentWeights[2];
                    final float firstWeight = activity.segmentWeights[0];
                    final float segmentHeight = weight / (activity.segmentWeights[1] + firstWeight + weight) * totalHeight;
                    if (segmentHeight > limit) {
                        bias = (segmentHeight - limit) * (weight / segmentHeight);
                    } else {
                        limit = segmentHeight;
                    }
                    final int halfOffset = (int) (limit / 2.0f);
                    ConstraintSetEditor constraintSet = new ConstraintSetEditor();
                    ConstraintLayout constraintLayout = activity.rootLayout;
                    if (constraintLayout == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    constraintSet.cloneFrom(constraintLayout);
                    constraintSet.setVerticalBias(bias, R.id.space_desc_bottom);
                    View upper = activity.upperView;
                    if (upper == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    constraintSet.setMargin(upper.getId(), 3, -halfOffset);
                    constraintSet.setMargin(((LinearLayout) activity.lowerLayout.getValue()).getId(), 3, halfOffset);
                    ConstraintLayout constraintLayout2 = activity.rootLayout;
                    if (constraintLayout2 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    constraintSet.applyTo(constraintLayout2);
                    final ValueAnimator ofFloat = ValueAnimator.ofFloat(bias, weight);
                    ofFloat.addUpdateListener(new ViewFadeUpdater(activity, halfOffset, constraintSet, 2));
                    ofFloat.addListener(new DispatchAnimatorListener(activity, 6));
                    ofFloat.setInterpolator(new LinearInterpolator());
                    ofFloat.setStartDelay(1230L);
                    ofFloat.setDuration(650L);
                    ofFloat.start();
                }

                return;
            }

            case 2:
            {
                GradientProgressBar.runStartWaveAnimation((GradientProgressBar) target);
                return;
            }

            case 3:
            {
                final ViewRef viewRef = (ViewRef) target;
                View view = viewRef.view;
                view.getLayoutParams().width = view.getWidth() + 10;
                viewRef.view.requestLayout();
                return;
            }

            case 4:
            {
                ((PermissionConfirmDialog) target).refreshUi();
                return;
            }

            case 5:
            {
                // heart rate result activity
                HeartRateResultActivity activity = (HeartRateResultActivity) target;
                if (activity.isExiting) {
                    return;
                }
                if ((activity.isFinishing()) || (activity.isDestroyed())) {
                    return;
                }
                View contentView = (CoordinatorLayout) activity.coordinatorLayout.getValue();
                if (contentView == null) {
                    return;
                }
                View containerView = (View) activity.resultContainer.getValue();
                if (containerView == null) {
                    return;
                }
                contentView.setEnabled(false);
                View hintView = activity.getHintView();
                if (hintView != null) {
                    hintView.setVisibility(8);
                }
                containerView.setVisibility(8);
                activity.getResultView().setVisibility(8);
                Rect rect = new Rect();
                containerView.getLocalVisibleRect(rect);
                View titleView = (View) activity.titleView.getValue();
                if (titleView != null) {
                    ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams;
                    if ((layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    } else {
                        marginLayoutParams = null;
                    }
                    if (marginLayoutParams != null) {
                        marginLayoutParams.topMargin = rect.height() / 2 - (int) activity.getResources().getDimension(R.dimen.cm_dp_25);
                    }
                    titleView.requestLayout();
                }
                activity.handler.sendEmptyMessageDelayed(1, 500);
                return;
            }

            case 7:
            {
                // hr history activity
                HrHistoryActivity hrHistoryActivity = (HrHistoryActivity) target;
                int page = HrHistoryActivity.DEFAULT_PAGE;
                hrHistoryActivity.loadHistory();
                return;
            }

            case 8:
            {
                DeferredInsets holder = (DeferredInsets) target;
                Object lock = holder.lock;
                ImageView imgView = (ImageView) holder.view;
                synchronized (lock) {
                    try {
                        imgView.setVisibility(8);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            case 9:
            {

                final LatestImageProcessor processor = (LatestImageProcessor) target;
                synchronized (processor.lock) {
                    processor.pendingProxy = null;
                    final ImageFrame pendingImage;
                    if ((pendingImage = processor.pendingImage) == null) {
                        return;
                    }
                    processor.pendingImage = null;
                    processor.offerImage(pendingImage);

                    return;
                }
            }

            case 10:
            {
                InMobiAudio.a((InMobiAudio) target);
                return;
            }

            case 11:
            {
                Jj.a((Jj) target);
                return;
            }

            case 12:
            {
                final CoroutineContextHolder coroutineContextHolder = (CoroutineContextHolder) target;
                if (coroutineContextHolder != null) {
                    coroutineContextHolder.cancel(null);
                }
                return;
            }

            case 13:
            {
                // MainBroadcastReceiver (mode 0): the main screen runs its pending checks again
                MainActivity mainActivity = ((MainBroadcastReceiver) target).mainActivity;
                mainActivity.openWithFlags(1073741824);
                return;
            }

            case 14:
            {
                final TaskRunner taskRunner = (TaskRunner) target;
                taskRunner.invoke();
                return;
            }

            case 15:
            {
                ((PedometerIntroAnimator) target).invoke();
                return;
            }

            case 17:
            {
                DialogHost host = (DialogHost) target;
                host.dialog.cleanupAndDismiss();
                PreferenceManager.activeDialog = null;
                return;
            }

            case 18:
            {
                ValueBox box = (ValueBox) target;
                ((BasePermissionGuideDialog) box.value).cleanupAndDismiss();
                PreferenceManager.activeDialog = null;
                return;
            }

            case 19:
            {
                // newfeature dialog fragment
                NewFeatureDialog newFeatureDialog = (NewFeatureDialog) target;
                String fragmentTag = NewFeatureDialog.FRAGMENT_TAG;
                if ((newFeatureDialog.isAttached()) && (newFeatureDialog.getHostActivity() != null) && (!newFeatureDialog.isDismissed)) {
                    View recyclerView = newFeatureDialog.featuresRecyclerView;
                    if (recyclerView == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    if ((!recyclerView.canScrollVertically(1)) && 
                    (!recyclerView.canScrollVertically(-1))) {
                        View bottomDescription = newFeatureDialog.maskView;
                        if (bottomDescription == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        bottomDescription.setVisibility(8);
                        return;
                    }
                    View bottomDescription = newFeatureDialog.maskView;
                    if (bottomDescription == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    bottomDescription.setVisibility(0);
                    return;
                }
                return;
            }

            case 22:
            {
                PermissionStepLayout permissionLayout = (PermissionStepLayout) target;
                View view = permissionLayout.expandView;
                if (view == null || !permissionLayout.controller.isExpanded() || permissionLayout.callback == null) {
                } else {
                    view.setPivotY(0.0f);
                    view.setScaleY(0.0f);
                    view.animate().scaleY(1.0f).setDuration(150).start();
                }
                return;
            }

            case 23:
            {
                ((ConfirmPresenter)((AnimationCallbackAdapter) target).first).setConfirmed(true);
                return;
            }

            case 24:
            {
                ((PreviewUseCase) target).refresh();
                return;
            }

            case 25:
            {
                final ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
                final androidx.lifecycle.a registry = tracker.registry;
                if (tracker.resumedCounter == 0) {
                    tracker.pauseSent = true;
                    registry.f(LifecycleEvent.ON_PAUSE);
                }
                if (tracker.startedCounter == 0 && tracker.pauseSent) {
                    registry.f(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                }
                return;
            }

            case 28:
            {
                // report detail activity
                final ReportDetailActivity reportDetailActivity = (ReportDetailActivity) target;
                reportDetailActivity.headerHeight = reportDetailActivity.headerView.getHeight();
                reportDetailActivity.contentHeight = reportDetailActivity.contentView.getHeight();
                return;
            }

            default:
            {
                final UiRefreshTask task = (UiRefreshTask) target;
                UiRefreshTask.refresh(task);
                return;
            }
        }
    }
}
