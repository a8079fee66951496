package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.pg.guide.PermissionStepState;
import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;

public final class ResultCallback8 implements Consumer2 {

    public final int type;
    public final Object target;

    public ResultCallback8(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                AutoTrackingTip autoTrackingTip = (AutoTrackingTip) obj2;
                Integer num = (Integer) obj;
                if (!autoTrackingTip.destroyed && autoTrackingTip.isShowing && autoTrackingTip.tipView != null) {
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
            case 1:
                ((ViewHolderBinder) obj2).bind(obj);
                break;
            case 2:
                BasePermissionGuideDialog basePermissionGuideDialog = (BasePermissionGuideDialog) obj2;
                PermissionState permissionState = (PermissionState) obj;
                Context context = basePermissionGuideDialog.getContext();
                PermissionItem findItem = permissionState.findItem(StringDecoder.decode("", ""));
                PermissionItem findItem2 = permissionState.findItem(StringDecoder.decode("", ""));
                if (!basePermissionGuideDialog.started) {
                    basePermissionGuideDialog.started = true;
                    View view2 = basePermissionGuideDialog.rowProtectApp;
                    if (findItem == null) {
                        view2.setVisibility(8);
                    } else {
                        if (!findItem.visible) {
                            basePermissionGuideDialog.whyExplainText.setVisibility(0);
                        }
                        view2.setOnClickListener(new ClickHandler(basePermissionGuideDialog, findItem, 3));
                    }
                    View view3 = basePermissionGuideDialog.rowAutoStart;
                    if (findItem2 == null) {
                        view3.setVisibility(8);
                    } else {
                        if (!findItem2.visible) {
                            basePermissionGuideDialog.whyExplainText.setVisibility(0);
                        }
                        view3.setOnClickListener(new ClickHandler(basePermissionGuideDialog, findItem2, 3));
                    }
                    boolean z = true;
                    basePermissionGuideDialog.showFlowA = (findItem == null || findItem.granted) ? false : true;
                    if (findItem2 == null || findItem2.granted) {
                        z = false;
                    }
                    basePermissionGuideDialog.showFlowB = z;
                    if (basePermissionGuideDialog.showFlowA || z) {
                        CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), BasePermissionGuideDialog.deviceInfo);
                    }
                }
                basePermissionGuideDialog.onRowStateChanged(findItem, basePermissionGuideDialog.rowProtectApp);
                basePermissionGuideDialog.onRowStateChanged(findItem2, basePermissionGuideDialog.rowAutoStart);
                PermissionItem consumeTriggeredItem = permissionState.triggeredItem;
                if (consumeTriggeredItem != null) {
                    // Clear the pending flag and handle the request only if it was set
                    int pendingFlag = PermissionState.PENDING_FLAG;
                    int pendingMask = permissionState.pendingMask;
                    permissionState.pendingMask = ~pendingFlag & pendingMask;
                    if ((pendingMask & pendingFlag) != 0) {
                        HostActivity hostActivity = basePermissionGuideDialog.getHostActivity();
                        if (hostActivity != null) {
                            basePermissionGuideDialog.isAlternate = true;
                            boolean z2 = StepUtils.widgetsFeatureFlag;
                            String str2 = consumeTriggeredItem.key;
                            char c = 65535;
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
                                    if (basePermissionGuideDialog.showFlowA && !consumeTriggeredItem.reported) {
                                        CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), BasePermissionGuideDialog.deviceInfo);
                                        basePermissionGuideDialog.logAnalytics(StringDecoder.decode("", ""), false);
                                    }
                                    consumeTriggeredItem.reported = true;
                                    PermissionDialogHelper permissionDialogHelper = PermissionDialogHelper.getInstance(context);
                                    boolean z3 = basePermissionGuideDialog.pageType.protectLegacy;
                                    PermissionDialogHelper.pendingStatus = 0;
                                    PermissionDialogHelper.pendingType = 0;
                                    AutoStartPermissionManager autoStartPermissionManager = permissionDialogHelper.settings;
                                    autoStartPermissionManager.isLegacyRegion = z3;
                                    autoStartPermissionManager.reset();
                                    autoStartPermissionManager.reset();
                                    autoStartPermissionManager.requestPermission(hostActivity, autoStartPermissionManager.batteryConfig);
                                    PreferenceStore instance = PreferenceStore.getInstance();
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
                            if (!basePermissionGuideDialog.cancelled) {
                                PermissionState permissionState2 = basePermissionGuideDialog.permissionState;
                                if (permissionState2 != null && permissionState2.hasAnyGranted()) {
                                    CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), basePermissionGuideDialog.sourceKey);
                                    basePermissionGuideDialog.cancelled = true;
                                }
                                PermissionState permissionState3 = basePermissionGuideDialog.permissionState;
                                if (permissionState3 != null && permissionState3.hasAnyGranted()) {
                                    CommonUtils4.logEventWithSuffix(basePermissionGuideDialog.getHostActivity(), StringDecoder.decode("", ""), StringDecoder.decode("", ""), basePermissionGuideDialog.logSummary);
                                    basePermissionGuideDialog.cancelled = true;
                                }
                            }
                        }
                    }
                }
                if (consumeTriggeredItem == null && permissionState.allDone() && !basePermissionGuideDialog.animating) {
                    basePermissionGuideDialog.animating = true;
                    permissionState.changed = true;
                    basePermissionGuideDialog.confirmButton.setText(R.string.pgdialog4_done);
                    if (basePermissionGuideDialog.wasGranted) {
                        basePermissionGuideDialog.iconAnimation.setProgress(1.0f);
                    } else {
                        basePermissionGuideDialog.handler.postDelayed(new DelayedFragmentAction(basePermissionGuideDialog, 1), basePermissionGuideDialog.animDurationMs);
                    }
                }
                PermissionStepLayout permissionStepLayout = basePermissionGuideDialog.viewBinder;
                ArrayList arrayList = permissionState.items;
                if (permissionStepLayout.holder != null) {
                    PermissionStepView permissionStepView = permissionStepLayout.firstStep;
                    if (permissionStepView != null) {
                        ImageView imageView = permissionStepView.iconView;
                        PermissionStepView permissionStepView2 = permissionStepLayout.secondStep;
                        if (permissionStepView2 != null) {
                            ImageView imageView2 = permissionStepView2.iconView;
                            ArrayList arrayList2 = new ArrayList(IterableUtils.collectionSizeOrDefault(arrayList, 10));
                            Iterator it = arrayList.iterator();
                            boolean z5 = false;
                            while (it.hasNext()) {
                                if (((PermissionItem) it.next()).granted) {
                                    arrayList2.add(PermissionStepState.DONE);
                                } else if (!z5) {
                                    arrayList2.add(PermissionStepState.ACTIVE);
                                    z5 = true;
                                } else {
                                    arrayList2.add(PermissionStepState.PENDING);
                                }
                            }
                            if (arrayList2.size() == arrayList.size()) {
                                Iterator it2 = arrayList.iterator();
                                int i3 = 0;
                                while (it2.hasNext()) {
                                    if (((PermissionItem) it2.next()).granted) {
                                        i3++;
                                        if (i3 < 0) {
                                            throw new ArithmeticException("Count overflow has happened.");
                                        }
                                    }
                                }
                                View view4 = permissionStepLayout.stageView1;
                                if (view4 != null) {
                                    View view5 = permissionStepLayout.stageView2;
                                    if (view5 != null) {
                                        View view6 = permissionStepLayout.stageView3;
                                        if (view6 != null) {
                                            int i4 = permissionStepLayout.shownCount;
                                            if (i4 != i3) {
                                                permissionStepLayout.shownCount = i3;
                                                if (i4 == -1) {
                                                    Iterator it3 = Lists.arrayListOf(new View[]{view4, view5, view6}).iterator();
                                                    while (it3.hasNext()) {
                                                        View view7 = (View) it3.next();
                                                        view7.animate().cancel();
                                                        view7.setTranslationY(0.0f);
                                                        view7.setAlpha(1.0f);
                                                        view7.setVisibility(4);
                                                    }
                                                    Iterator it4 = permissionStepLayout.viewsFor(i3).iterator();
                                                    while (it4.hasNext()) {
                                                        ((View) it4.next()).setVisibility(0);
                                                    }
                                                    View view8 = permissionStepLayout.stageContainer;
                                                    if (view8 != null) {
                                                        view8.post(new StepLayoutRunnable(permissionStepLayout, view8, i3, 11));
                                                    }
                                                } else {
                                                    View view9 = permissionStepLayout.stageContainer;
                                                    if (view9 != null) {
                                                        MultiRoleHolder multiRoleHolder = permissionStepLayout.holder;
                                                        if (multiRoleHolder != null) {
                                                            List viewsFor = permissionStepLayout.viewsFor(i4);
                                                            List viewsFor2 = permissionStepLayout.viewsFor(i3);
                                                            float f = ((View) multiRoleHolder.rootView).getResources().getDisplayMetrics().density * 20.0f;
                                                            Iterator it5 = viewsFor2.iterator();
                                                            while (it5.hasNext()) {
                                                                View view10 = (View) it5.next();
                                                                view10.animate().cancel();
                                                                view10.setVisibility(4);
                                                                view10.setTranslationY(f);
                                                                view10.setAlpha(0.0f);
                                                            }
                                                            int height = view9.getHeight();
                                                            int r = MultiRoleHolder.measureHeight(view9, viewsFor2);
                                                            ViewsFadeOutRunnable viewsFadeOutRunnable = new ViewsFadeOutRunnable(viewsFor, viewsFor2, multiRoleHolder, f);
                                                            if (height <= 0 || r <= 0 || height == r) {
                                                                if (r > 0) {
                                                                    ViewGroup.LayoutParams layoutParams = view9.getLayoutParams();
                                                                    layoutParams.height = r;
                                                                    view9.setLayoutParams(layoutParams);
                                                                }
                                                                viewsFadeOutRunnable.run();
                                                            } else if (r > height) {
                                                                multiRoleHolder.animateHeight(view9, height, r, new AnimationEndRunnable(viewsFadeOutRunnable, 26));
                                                            } else {
                                                                viewsFadeOutRunnable.run();
                                                                multiRoleHolder.postDelayed(new PermissionLayoutRunnable(multiRoleHolder, view9, height, r), 500L);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                boolean allDone = permissionState.allDone();
                                if (!permissionStepLayout.host.isAttached()) {
                                    return;
                                }
                                int i5 = 0;
                                Iterator it6 = arrayList.iterator();
                                while (it6.hasNext()) {
                                    Object next = it6.next();
                                    int i6 = i5 + 1;
                                    if (i5 < 0) {
                                        ListFactory.throwIndexOverflow();
                                        throw null;
                                    }
                                    PermissionItem permissionItem = (PermissionItem) next;
                                    PermissionStepView permissionStepView3 = permissionStepView;
                                    if (StringDecoder.decode("", "").equals(permissionItem.key)) {
                                        permissionStepView3 = permissionStepView2;
                                    }
                                    PermissionStepState permissionStepState = (PermissionStepState) arrayList2.get(i5);
                                    PermissionStepState permissionStepState2 = permissionStepView3.state;
                                    ImageView imageView3 = permissionStepView3.iconView;
                                    stateUpdate:
                                    {
                                        if (permissionStepState2 == null) {
                                            permissionStepLayout.applyState(permissionStepView3, permissionStepState, false);
                                            if (permissionStepState == PermissionStepState.ACTIVE) {
                                                MultiRoleHolder multiRoleHolder2 = permissionStepLayout.holder;
                                                if (multiRoleHolder2 != null) {
                                                    multiRoleHolder2.startPulse(imageView3);
                                                }
                                            } else if (permissionStepState == PermissionStepState.DONE && permissionStepView3 == permissionStepLayout.firstStep) {
                                                View view11 = permissionStepLayout.connector;
                                                if (view11 != null && view11.getVisibility() == 0) {
                                                    View view12 = permissionStepLayout.connector;
                                                    if (view12 != null) {
                                                        view12.setScaleY(1.0f);
                                                    }
                                                }
                                            }
                                        } else {
                                            PermissionStepState permissionStepState3 = PermissionStepState.ACTIVE;
                                            if (permissionStepState2 == permissionStepState3) {
                                                PermissionStepState doneState = PermissionStepState.DONE;
                                                if (permissionStepState == doneState) {
                                                    MultiRoleHolder multiRoleHolder3 = permissionStepLayout.holder;
                                                    if (multiRoleHolder3 != null) {
                                                        multiRoleHolder3.stopPulse(imageView3);
                                                    }
                                                    permissionStepLayout.applyState(permissionStepView3, doneState, true);
                                                    if (permissionStepLayout.holder != null) {
                                                        Drawable drawable = imageView3.getDrawable();
                                                        Animatable drawable2 = drawable instanceof Animatable ? (Animatable) drawable : null;
                                                        if (drawable2 != null) {
                                                            drawable2.start();
                                                        }
                                                    }
                                                    if (permissionStepView3 == permissionStepLayout.firstStep) {
                                                        View view13 = permissionStepLayout.connector;
                                                        if (view13 != null && view13.getVisibility() == 0) {
                                                            MultiRoleHolder multiRoleHolder4 = permissionStepLayout.holder;
                                                            if (multiRoleHolder4 != null) {
                                                                multiRoleHolder4.postDelayed(new ScrollRunnable(permissionStepLayout, 22), 100L);
                                                            }
                                                        }
                                                    }
                                                    break stateUpdate;
                                                }
                                            }
                                            if (permissionStepState2 == PermissionStepState.PENDING && permissionStepState == permissionStepState3) {
                                                MultiRoleHolder multiRoleHolder5 = permissionStepLayout.holder;
                                                if (multiRoleHolder5 != null) {
                                                    multiRoleHolder5.postDelayed(new DispatchRunnable2(12, permissionStepLayout, permissionStepView3), 250L);
                                                }
                                            } else {
                                                permissionStepLayout.applyState(permissionStepView3, permissionStepState, false);
                                                MultiRoleHolder multiRoleHolder6 = permissionStepLayout.holder;
                                                if (permissionStepState == permissionStepState3) {
                                                    if (multiRoleHolder6 != null) {
                                                        multiRoleHolder6.startPulse(imageView3);
                                                    }
                                                } else if (multiRoleHolder6 != null) {
                                                    multiRoleHolder6.stopPulse(imageView3);
                                                }
                                            }
                                        }
                                    }
                                    String str7 = permissionItem.key;
                                    permissionStepView3.rowView.setOnTouchListener(new PermissionTouchListener(permissionStepLayout, str7));
                                    i5 = i6;
                                }
                                View view14 = permissionStepView.rowView;
                                imageView.setVisibility(view14.getVisibility());
                                View view15 = permissionStepView2.rowView;
                                imageView2.setVisibility(view15.getVisibility());
                                boolean z6 = view14.getVisibility() == 0 && view15.getVisibility() == 0;
                                int i7 = z6 ? 0 : 8;
                                View view16 = permissionStepLayout.divider;
                                if (view16 != null) {
                                    view16.setVisibility(i7);
                                }
                                View view17 = permissionStepLayout.connector;
                                if (view17 != null) {
                                    view17.setVisibility(i7);
                                }
                                View view18 = permissionStepLayout.contentView;
                                if (view18 != null) {
                                    int i8 = z6 ? 0 : view18.getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
                                    if (view18.getPaddingTop() != i8 || view18.getPaddingBottom() != i8) {
                                        view18.setPadding(view18.getPaddingLeft(), i8, view18.getPaddingRight(), i8);
                                    }
                                }
                                if (allDone) {
                                    MultiRoleHolder multiRoleHolder7 = permissionStepLayout.holder;
                                    if (multiRoleHolder7 != null) {
                                        multiRoleHolder7.stopPulse(imageView);
                                    }
                                    MultiRoleHolder multiRoleHolder8 = permissionStepLayout.holder;
                                    if (multiRoleHolder8 != null) {
                                        multiRoleHolder8.stopPulse(imageView2);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            default:
                PermissionDialogHelper permissionDialogHelper3 = (PermissionDialogHelper) obj2;
                Boolean bool = (Boolean) obj;
                Boolean trueValue = Boolean.TRUE;
                if (trueValue.equals(bool)) {
                    // Device check result is computed once and cached
                    Boolean cached = DeviceCheck.supported;
                    boolean booleanValue;
                    if (cached != null) {
                        booleanValue = cached;
                    } else {
                        DeviceCheck.supported = Boolean.FALSE;
                        String property = SystemPropertyReader.read(StringDecoder.decode("", ""));
                        String property2 = SystemPropertyReader.read(StringDecoder.decode("", ""));
                        String manufacturer = Build.MANUFACTURER;
                        if (StringDecoder.decode("", "").equals(manufacturer)) {
                            manufacturer = Build.BRAND;
                        }
                        String brand;
                        if (manufacturer == null) {
                            brand = "";
                        } else {
                            brand = manufacturer.toLowerCase(Locale.ENGLISH);
                        }
                        if ((!TextUtils.isEmpty(property) || !TextUtils.isEmpty(property2))
                                && (brand.equalsIgnoreCase(StringDecoder.decode("", ""))
                                || brand.equalsIgnoreCase(StringDecoder.decode("", ""))
                                || brand.equalsIgnoreCase(StringDecoder.decode("", "")))) {
                            DeviceCheck.supported = trueValue;
                        }
                        boolean z7 = StepUtils.widgetsFeatureFlag;
                        booleanValue = DeviceCheck.supported;
                    }
                    if (booleanValue) {
                        AutoStartPermissionManager autoStartPermissionManager3 = permissionDialogHelper3.settings;
                        PermissionItemInfo permissionItemInfo2 = autoStartPermissionManager3.batteryConfig;
                        if (permissionItemInfo2 != null) {
                            Intent intent = permissionItemInfo2.intent;
                            if (intent != null && intent.getAction() != null) {
                                String action = permissionItemInfo2.intent.getAction();
                                if (!autoStartPermissionManager3.isEnabled() && TextUtils.equals(action, StringDecoder.decode("", ""))) {
                                    CommonUtils4.trackUniqueVisit(MyApp.application, "", StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
