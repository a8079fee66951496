package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.fragment.WidgetFloatingEntryHelper;

public final class MultiScrollListener extends BaseScrollListener {
    public final int type;
    public final Object target;

    public MultiScrollListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        int i2 = this.type;
        RecyclerView.LayoutManager snapManager = null;
        Object obj = this.target;
        switch (i2) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            default:
                return;
            case 6:
                ScanHistoryActivity scanHistoryActivity = (ScanHistoryActivity) obj;
                if (i == 0) {
                    RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                    if (layoutManager2 instanceof LinearLayoutManager) {
                        snapManager = (LinearLayoutManager) layoutManager2;
                    }
                    if (snapManager != null) {
                        View findSnapView = scanHistoryActivity.snapHelper.findSnapView(snapManager);
                        int position = findSnapView != null ? snapManager.getPosition(findSnapView) : -1;
                        if (position == -1 || position == scanHistoryActivity.selectedPosition) {
                            return;
                        }
                        scanHistoryActivity.selectedPosition = position;
                        ScanHistoryActivity.onSnapPositionChanged(scanHistoryActivity);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                TodayFragment todayFragment = (TodayFragment) obj;
                ArrayList arrayList = todayFragment.pendingItems;
                if (i == 0) {
                    AutoTrackingTip autoTrackingTip = todayFragment.autoTrackingSnack;
                    if (autoTrackingTip.isShowing && autoTrackingTip.tipView != null && !autoTrackingTip.closed) {
                        if (autoTrackingTip.tipView.getVisibility() == 8 || autoTrackingTip.pendingShow) {
                            autoTrackingTip.show();
                        }
                    }
                    WidgetFloatingEntryHelper widgetFloatingEntryHelper = todayFragment.floatingEntryHelper;
                    if (widgetFloatingEntryHelper.enabled && widgetFloatingEntryHelper.entryView != null && !widgetFloatingEntryHelper.closed && (widgetFloatingEntryHelper.entryView.getVisibility() == 8 || widgetFloatingEntryHelper.pendingShow)) {
                        widgetFloatingEntryHelper.show();
                    }
                }
                if (i == 0 && arrayList != null && !arrayList.isEmpty() && MainActivity.pendingScrollAction) {
                    Float f = (Float) arrayList.get(0);
                    Float f2 = (Float) SqlBuilder.getFromEnd(1, arrayList);
                    if (f != null && f2 != null) {
                        if (f.floatValue() - f2.floatValue() > 0.0f) {
                            HostActivity hostActivity = todayFragment.getActivity();
                            if (hostActivity instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) hostActivity;
                                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                                mainActivity.handleScrollAction();
                                MainActivity.pendingScrollAction = false;
                                FlagHelper.scrollActionEnabled = false;
                            }
                        } else {
                            boolean featureFlag = StepUtils.widgetsFeatureFlag;
                        }
                    }
                    arrayList.clear();
                }
                if (i == 0 && !todayFragment.isTablet && todayFragment.isLastItemVisibleType()) {
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                    Context context = todayFragment.getContext();
                    FlagHelper.helper.getClass();
                    context.getClass();
                    String key = StringResolver.resolve("", "");
                    StepUtils.intSetting(0, context, 1, key);
                    todayFragment.isTablet = true;
                }
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int i3 = this.type;
        Object obj = this.target;
        switch (i3) {
            case 1:
                ExerciseGuideTooltip exerciseGuideTooltip = (ExerciseGuideTooltip) obj;
                exerciseGuideTooltip.scrollOffset += i2;
                if (i2 != 0 && exerciseGuideTooltip.pendingIndex >= exerciseGuideTooltip.anchorEdge) {
                    ValueAnimator valueAnimator = exerciseGuideTooltip.showAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    exerciseGuideTooltip.showAnimator = null;
                    if (exerciseGuideTooltip.offsetY != 0.0f) {
                        exerciseGuideTooltip.offsetY = 0.0f;
                        recyclerView.postInvalidateOnAnimation();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((GuideTooltip) obj).currentScrollOffset += i2;
                return;
            case 4:
                ((ScrollOffsetHolder) obj).y += i2;
                return;
            case 6:
            default:
                return;
            case 7:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                if (settingsFragment.scrollToTopPending) {
                    settingsFragment.scrollToTopPending = false;
                } else if (i2 != 0) {
                    Analytics.recordScroll();
                    AppUtils4.onUserScroll();
                }
                return;
            case 8:
                TodayFragment todayFragment = (TodayFragment) obj;
                if (todayFragment.scrollRequested) {
                    todayFragment.scrollRequested = false;
                } else if (i2 != 0) {
                    Analytics.recordScroll();
                    AppUtils4.onUserScroll();
                }
                AutoTrackingTip autoTrackingTip = todayFragment.autoTrackingSnack;
                if (autoTrackingTip.isShowing && autoTrackingTip.tipView != null && i2 != 0 && autoTrackingTip.tipView.getVisibility() == 0) {
                    autoTrackingTip.hide();
                }
                WidgetFloatingEntryHelper widgetFloatingEntryHelper = todayFragment.floatingEntryHelper;
                if (!widgetFloatingEntryHelper.enabled || widgetFloatingEntryHelper.entryView == null || i2 == 0 || widgetFloatingEntryHelper.entryView.getVisibility() != 0) {
                    return;
                }
                widgetFloatingEntryHelper.hide();
                return;
        }
    }
}
