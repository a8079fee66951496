/*
 * Runs one of two callbacks on a stored target, chosen by an integer kind. Kind 0 reacts to a step
 * count for an auto-tracking tip. Kind 2 reacts to a new permission state for the permission guide
 * dialog. For kind 2, accept wires the two permission rows on the first delivery, and a row tap
 * goes through requestItem, which marks the item with FLAG_CHANGED and saves the state. A later
 * delivery carrying that flag consumes it and opens the matching settings screen. Every kind-2
 * delivery ends in updateSteps, which redraws the step indicator through showStep; pulse animators
 * are kept in a map on the step views so a later redraw can cancel them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;

/**
 * Holds one target and a kind number, both fixed at construction. accept casts the target and its
 * argument to the types that kind expects, so a mismatched pair fails with ClassCastException.
 */
public final class ResultCallback8 implements Consumer2 {

    /**
     * Selects the branch in accept; only 0 and 2 have cases, so any other value returns without
     * effect.
     */
    public final int type;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public ResultCallback8(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    // Kinds 1 (a list holder's binder) and the default (PermissionDialogHelper's vendor check) were cut: nothing makes
    // them. The guide's step views are the rebuilt dialog's FragmentStrategy (updateSteps below).
    @Override
    public final void accept(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                AutoTrackingTip autoTrackingTip = (AutoTrackingTip) obj2;
                Integer num = (Integer) obj;
                // The tip reacts only while it is not destroyed, is showing and has a view; in any
                // other state it just stops observing steps.
                if (!autoTrackingTip.destroyed && autoTrackingTip.isShowing && autoTrackingTip.tipView != null) {
                    // A null or non-positive count ends observation. Then, if the global step
                    // count is nonzero and the tip still shows, the hide runnable is posted 8000
                    // ms later and dismissScheduled records that. A positive count leaves the tip
                    // and its observer untouched.
                    if (num == null || num.intValue() <= 0) {
                        autoTrackingTip.unobserveSteps();
                        autoTrackingTip.observing = false;
                        if (StepUtils.steps != 0 && !autoTrackingTip.destroyed && autoTrackingTip.isShowing) {
                            View view = autoTrackingTip.tipView;
                            if (view != null) {
                                autoTrackingTip.dismissScheduled = true;
                                view.postDelayed(autoTrackingTip.hideRunnable, 8000L);
                                break;
                            }
                        }
                    }
                } else {
                    autoTrackingTip.unobserveSteps();
                    break;
                }
                break;
            case 2:
                BasePermissionGuideDialog basePermissionGuideDialog = (BasePermissionGuideDialog) obj2;
                DebugSettingsModel permissionState = (DebugSettingsModel) obj;
                Context context = basePermissionGuideDialog.getContext();
                // Each of the two rows looks up its item in the delivered state; a null item means
                // that permission is absent, so its row is hidden (GONE).
                DebugSettingsItem findItem = permissionState.findItem(StringDecoder.decode("", ""));
                DebugSettingsItem findItem2 = permissionState.findItem(StringDecoder.decode("", ""));
                // started makes the row wiring run once per dialog; later deliveries only refresh
                // row status and steps.
                if (!basePermissionGuideDialog.started) {
                    basePermissionGuideDialog.started = true;
                    View view2 = basePermissionGuideDialog.rowProtectApp;
                    if (findItem == null) {
                        view2.setVisibility(8);
                    } else {
                        // whyExplainText is shown if either item needs an explanation and is never
                        // hidden again here.
                        if (findItem.needsExplanation) {
                            basePermissionGuideDialog.whyExplainText.setVisibility(0);
                        }
                        view2.setOnClickListener(v -> requestItem(basePermissionGuideDialog, findItem, v));
                    }
                    View view3 = basePermissionGuideDialog.rowAutoStart;
                    if (findItem2 == null) {
                        view3.setVisibility(8);
                    } else {
                        if (findItem2.needsExplanation) {
                            basePermissionGuideDialog.whyExplainText.setVisibility(0);
                        }
                        view3.setOnClickListener(v -> requestItem(basePermissionGuideDialog, findItem2, v));
                    }
                    boolean z = true;
                    // showFlowA is true only when the first item exists and is not granted:
                    // present and ungranted gives true, while absent or granted gives false.
                    // showFlowB follows the same rule for the second item.
                    basePermissionGuideDialog.showFlowA = (findItem == null || findItem.granted) ? false : true;
                    if (findItem2 == null || findItem2.granted) {
                        z = false;
                    }
                    basePermissionGuideDialog.showFlowB = z;
                    // The start event is logged only when at least one of the two flows is
                    // pending.
                    if (basePermissionGuideDialog.showFlowA || z) {
                        CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), BasePermissionGuideDialog.deviceInfo);
                    }
                }
                // Row status is refreshed on every delivery, not just the first one.
                basePermissionGuideDialog.onRowStateChanged(findItem, basePermissionGuideDialog.rowProtectApp);
                basePermissionGuideDialog.onRowStateChanged(findItem2, basePermissionGuideDialog.rowAutoStart);
                // currentItem is the item a row tap marked. The flag check below makes that
                // request act once per marking.
                DebugSettingsItem consumeTriggeredItem = permissionState.currentItem;
                if (consumeTriggeredItem != null) {
                    // Clear the pending flag and handle the request only if it was set
                    int pendingFlag = DebugSettingsModel.FLAG_CHANGED;
                    int pendingMask = permissionState.flags;
                    // Only FLAG_CHANGED is cleared, so any other bits in flags stay set. The flag
                    // is cleared before acting, so the same state delivered again does not reopen
                    // settings.
                    permissionState.flags = ~pendingFlag & pendingMask;
                    if ((pendingMask & pendingFlag) != 0) {
                        HostActivity hostActivity = basePermissionGuideDialog.getHostActivity();
                        // Without a host activity nothing is requested, yet the flag has already
                        // been consumed.
                        if (hostActivity != null) {
                            basePermissionGuideDialog.isAlternate = true;
                            boolean z2 = StepUtils.widgetsFeatureFlag;
                            String str2 = consumeTriggeredItem.key;
                            char c = 65535;
                            // The item key picks the branch. The first compared key leads to the
                            // auto-start request (pendingType 1), and the second leads to the
                            // battery-config request (pendingType 0). A key that matches neither
                            // leaves c at its initial value, so neither branch runs.
                            switch (str2.hashCode()) {
                                case -816011090:
                                    if (str2.equals(StringDecoder.decode("", ""))) {
                                        c = 0;
                                        break;
                                    }
                                    break;
                                case 65910640:
                                    if (str2.equals(StringDecoder.decode("", ""))) {
                                        c = 1;
                                        break;
                                    }
                                    break;
                            }
                            if (c != 0) {
                                if (c == 1) {
                                    // The two analytics events fire only on the first request of
                                    // this item while its flow was pending. reported is set in any
                                    // case, so later taps stay silent.
                                    if (basePermissionGuideDialog.showFlowA && !consumeTriggeredItem.reported) {
                                        CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), BasePermissionGuideDialog.deviceInfo);
                                        basePermissionGuideDialog.logAnalytics(StringDecoder.decode("", ""), false);
                                    }
                                    consumeTriggeredItem.reported = true;
                                    PermissionDialogHelper permissionDialogHelper = PermissionDialogHelper.getInstance(context);
                                    boolean z3 = basePermissionGuideDialog.pageType.protectLegacy;
                                    // The helper's static pending fields record which request is
                                    // in flight before the manager gets the legacy flag and is
                                    // launched with the battery config.
                                    PermissionDialogHelper.pendingStatus = 0;
                                    PermissionDialogHelper.pendingType = 0;
                                    AutoStartPermissionManager autoStartPermissionManager = permissionDialogHelper.settings;
                                    autoStartPermissionManager.isLegacyRegion = z3;
                                    autoStartPermissionManager.reset();
                                    autoStartPermissionManager.reset();
                                    autoStartPermissionManager.requestPermission(hostActivity, autoStartPermissionManager.batteryConfig);
                                    PreferenceStore instance = PreferenceStore.getInstance();
                                    // The applied preference is written synchronously with commit.
                                    // A failure is only printed, so the dialog carries on.
                                    try {
                                        SharedPreferences.Editor edit = instance.getPrefs(hostActivity).edit();
                                        edit.putBoolean("has_apply_protect_permission", true);
                                        edit.commit();
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                            } else {
                                if (basePermissionGuideDialog.showFlowB && !consumeTriggeredItem.reported) {
                                    CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), BasePermissionGuideDialog.deviceInfo);
                                    basePermissionGuideDialog.logAnalytics(StringDecoder.decode("", ""), false);
                                }
                                consumeTriggeredItem.reported = true;
                                PermissionDialogHelper permissionDialogHelper2 = PermissionDialogHelper.getInstance(context);
                                boolean z4 = basePermissionGuideDialog.pageType.autoLegacy;
                                PermissionDialogHelper.pendingStatus = 0;
                                PermissionDialogHelper.pendingType = 1;
                                AutoStartPermissionManager autoStartPermissionManager2 = permissionDialogHelper2.settings;
                                autoStartPermissionManager2.isLegacyRegion = z4;
                                autoStartPermissionManager2.reset();
                                autoStartPermissionManager2.reset();
                                autoStartPermissionManager2.requestPermission(hostActivity, autoStartPermissionManager2.autoStartConfig);
                                PreferenceStore instance2 = PreferenceStore.getInstance();
                                try {
                                    SharedPreferences.Editor edit2 = instance2.getPrefs(hostActivity).edit();
                                    edit2.putBoolean("has_apply_auto_permission", true);
                                    edit2.commit();
                                } catch (Throwable th2) {
                                    th2.printStackTrace();
                                }
                            }
                            // Once any permission in the dialog's own state is granted, the
                            // granted events are logged and cancelled is set. This keeps the block
                            // from running on later deliveries.
                            if (!basePermissionGuideDialog.cancelled) {
                                DebugSettingsModel permissionState2 = basePermissionGuideDialog.permissionState;
                                if (permissionState2 != null && permissionState2.hasAnyGranted()) {
                                    CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), basePermissionGuideDialog.sourceKey);
                                    basePermissionGuideDialog.cancelled = true;
                                }
                                DebugSettingsModel permissionState3 = basePermissionGuideDialog.permissionState;
                                if (permissionState3 != null && permissionState3.hasAnyGranted()) {
                                    CommonUtils4.logEventWithSuffix(basePermissionGuideDialog.getHostActivity(), StringDecoder.decode("", ""), StringDecoder.decode("", ""), basePermissionGuideDialog.logSummary);
                                    basePermissionGuideDialog.cancelled = true;
                                }
                            }
                        }
                    }
                }
                // The completion step runs only on a delivery with no pending request, when every
                // item is granted, and once per dialog because of animating. If the permissions
                // were already granted (wasGranted), the icon jumps to its final frame; otherwise
                // DelayedFragmentAction kind 1 is posted after animDurationMs.
                if (consumeTriggeredItem == null && permissionState.isAllGranted() && !basePermissionGuideDialog.animating) {
                    basePermissionGuideDialog.animating = true;
                    permissionState.hintShown = true;
                    basePermissionGuideDialog.confirmButton.setText(R.string.pgdialog4_done);
                    if (basePermissionGuideDialog.wasGranted) {
                        basePermissionGuideDialog.iconAnimation.setProgress(1.0f);
                    } else {
                        basePermissionGuideDialog.handler.postDelayed(new DelayedFragmentAction(basePermissionGuideDialog, 1), basePermissionGuideDialog.animDurationMs);
                    }
                }
                // Steps are redrawn on every kind-2 delivery, including the first one.
                updateSteps(basePermissionGuideDialog, permissionState);
                return;
        }
    }

    /** A step's row was tapped: its permission is asked for (the guide observes the change and opens the settings). */
    private static void requestItem(BasePermissionGuideDialog dialog, DebugSettingsItem item, View row) {
        // The tap reaches the dialog first. Marking and saving are skipped while the dialog has no
        // state or holder, and then the tap only reaches onItemClick.
        dialog.onItemClick(row);
        DebugSettingsModel state = dialog.permissionState;
        if (state != null && dialog.permissionHolder != null) {
            state.update(item, DebugSettingsModel.FLAG_CHANGED);
            dialog.permissionHolder.save(state);
        }
    }

    /**
     * The guide's two steps follow the permissions: a granted one is done (its check shows), the first one not granted
     * is the current step (its dot pulses), the others wait (dimmed); the title tells how far the user is, the line
     * between the dots fills once the first step is done, and it shows only while both steps do.
     */
    private static void updateSteps(BasePermissionGuideDialog dialog, DebugSettingsModel state) {
        FragmentStrategy steps = dialog.viewBinder;
        // Nothing is drawn until both dots are bound and the dialog is added, so an early state is
        // ignored here.
        if (steps.dot1 == null || steps.dot2 == null || !dialog.isAdded()) {
            return;
        }
        StepDot firstDot = steps.dot1;
        StepDot secondDot = steps.dot2;
        // An item whose key equals this key maps to the second dot; every other item maps to the
        // first dot.
        String secondKey = StringDecoder.decode("", "");
        boolean foundCurrent = false;
        int granted = 0;
        // In list order, granted items are done (2), the first ungranted item is current (1) and
        // later ones wait (0). For example, with the first item granted and the second not, the
        // result is first 2, second 1 and granted = 1. With neither granted, it is first 1, second
        // 0 and granted = 0.
        for (DebugSettingsItem item : state.items) {
            StepDot dot = secondKey.equals(item.key) ? secondDot : firstDot;
            if (item.granted) {
                granted++;
                showStep(steps, dot, 2);
            } else if (!foundCurrent) {
                foundCurrent = true;
                showStep(steps, dot, 1);
            } else {
                showStep(steps, dot, 0);
            }
        }
        // Titles change only when the granted count differs from the stored currentStep. With two
        // items, 0 shows title, 1 shows titleStep1 and 2 shows titleAllSet. An empty list gives 0,
        // so title shows.
        if (steps.currentStep != granted) {
            steps.currentStep = granted;
            boolean allSet = granted >= state.items.size();
            if (steps.title != null) {
                steps.title.setVisibility(granted == 0 ? View.VISIBLE : View.INVISIBLE);
            }
            if (steps.titleStep1 != null) {
                steps.titleStep1.setVisibility(granted > 0 && !allSet ? View.VISIBLE : View.INVISIBLE);
            }
            if (steps.titleAllSet != null) {
                steps.titleAllSet.setVisibility(granted > 0 && allSet ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // Each dot copies its row's visibility, so a row hidden for an absent item also hides its
        // dot.
        firstDot.dot.setVisibility(firstDot.row.getVisibility());
        secondDot.dot.setVisibility(secondDot.row.getVisibility());
        // The connecting line is used only when both rows are visible; otherwise its background
        // and fill are GONE.
        boolean both = firstDot.row.getVisibility() == View.VISIBLE && secondDot.row.getVisibility() == View.VISIBLE;
        int lineVisibility = both ? View.VISIBLE : View.GONE;
        if (steps.lineBg != null) {
            steps.lineBg.setVisibility(lineVisibility);
        }
        if (steps.line != null) {
            steps.line.setVisibility(lineVisibility);
            DebugSettingsItem first = null;
            // The line follows the first item whose key is not the second key. If no such item
            // exists, the line stays empty.
            for (DebugSettingsItem item : state.items) {
                if (!secondKey.equals(item.key)) {
                    first = item;
                    break;
                }
            }
            // With the pivot at the top, the fill grows downward from the first dot. A scale of 1
            // means full and 0 means empty.
            steps.line.setPivotY(0f);
            steps.line.setScaleY(first != null && first.granted ? 1f : 0f);
        }
        View content = steps.itemsContainer;
        if (content != null) {
            // Content padding is 0 when both steps show, otherwise 12dp top and bottom. It is
            // compared first, so setPadding runs only when the value actually changes.
            int padding = both ? 0 : content.getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
            if (content.getPaddingTop() != padding || content.getPaddingBottom() != padding) {
                content.setPadding(content.getPaddingLeft(), padding, content.getPaddingRight(), padding);
            }
        }
    }

    /** Shows a step as waiting (0), current (1: its dot pulses) or done (2: its check shows). */
    @SuppressWarnings("unchecked")
    private static void showStep(FragmentStrategy steps, StepDot dot, int stage) {
        // Running pulses live in animationHolder.secondary, cast unchecked to a map from dot view
        // to animator. Without a holder, no pulse is cancelled or started.
        java.util.Map<View, android.animation.Animator> running = steps.animationHolder != null
                ? (java.util.Map<View, android.animation.Animator>) steps.animationHolder.secondary : null;
        // Any pulse on this dot is removed and cancelled, and the scale is reset to 1. This way a
        // dot that changes stage never keeps a stale pulse or a mid-pulse size.
        android.animation.Animator pulse = running != null ? running.remove(dot.dot) : null;
        if (pulse != null) {
            pulse.cancel();
        }
        dot.dot.setScaleX(1f);
        dot.dot.setScaleY(1f);
        if (dot.check != null) {
            dot.check.setVisibility(stage == 2 ? View.VISIBLE : View.INVISIBLE);
            // The check drawable starts on every call with stage 2 if it is Animatable, including
            // repeated redraws of an already done step.
            if (stage == 2) {
                Drawable drawable = dot.check.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            }
        }
        if (dot.text != null) {
            // Waiting steps are dimmed to half alpha, for both the label and the dot.
            dot.text.setAlpha(stage == 0 ? 0.5f : 1f);
        }
        dot.dot.setAlpha(stage == 0 ? 0.5f : 1f);
        if (stage == 1 && running != null) {
            // The current dot scales 1 → 1.25 → 1 over 1200 ms and repeats without end. It is
            // stored in the map so the next showStep on this dot can cancel it.
            android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofPropertyValuesHolder(dot.dot,
                    android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.25f, 1f),
                    android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.25f, 1f));
            animator.setDuration(1200L);
            animator.setRepeatCount(android.animation.ValueAnimator.INFINITE);
            animator.start();
            running.put(dot.dot, animator);
        }
    }
}
