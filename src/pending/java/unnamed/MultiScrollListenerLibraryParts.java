package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.WeakHashMap;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.AchievementListUiActivity;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.fragment.WidgetFloatingEntryHelper;

/**
 * Branches R8 merged into MultiScrollListener that nothing in the app runs, moved out unchanged; stays in src/pending:
 * the RecyclerView fast-scroller (AnimationController) and drag helper (PinnedHeader) of the libraries, and kind 0,
 * the scroll handling of an older AchievementListUiActivity (the rebuilt screen does it itself), and kind 1, the scroll
 * of ExerciseGuideTooltip (another version's today tooltip; nothing makes it), and kind 3, GuideTooltip's (made only by
 * RecyclerGuideController, which nothing makes).
 */
final class MultiScrollListenerLibraryParts {
    public void onScrollStateChanged(RecyclerView recyclerView, int i, int i2, Object obj) {
        RecyclerView.LayoutManager snapManager = null;
        switch (i2) {
            case 0:
                AchievementListUiActivity achievementListUiActivity = (AchievementListUiActivity) obj;
                if (i == 0 && DeviceUtils.isSupported()) {
                    View view = achievementListUiActivity.contentView;
                    if (view != null) {
                        view.postDelayed(new ActivityRunnable(achievementListUiActivity, 1), 30L);
                    }
                }
                if (i != 0 || achievementListUiActivity.adapter == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                layoutManager.getClass();
                LinearLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (findFirstVisibleItemPosition == 0 || findLastVisibleItemPosition == 0) {
                    BaseQuickAdapter baseQuickAdapter = achievementListUiActivity.adapter;
                    if (baseQuickAdapter == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    ViewPager2 viewPager2 = (ViewPager2) baseQuickAdapter.getViewByPosition(0, R.id.vp2_achi_level);
                    FragmentAdapter fragmentAdapter = achievementListUiActivity.fragmentAdapter;
                    if (fragmentAdapter == null || viewPager2 == null) {
                        return;
                    }
                    fragmentAdapter.requestFocusAt(viewPager2.getCurrentItem());
                    return;
                }
                return;
            case 5:
                PinnedHeader pinnedHeader = (PinnedHeader) obj;
                if (i == 1) {
                    pinnedHeader.setScrolling(true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void onScrolled(RecyclerView recyclerView, int i, int i2, int i3, Object obj) {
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
            case 0:
                AchievementListUiActivity achievementListUiActivity = (AchievementListUiActivity) obj;
                if (!achievementListUiActivity.animateOnScroll || !achievementListUiActivity.isScrollAnimationReady()) {
                    return;
                }
                if (i2 > 0) {
                    BaseQuickAdapter baseQuickAdapter = achievementListUiActivity.adapter;
                    if (baseQuickAdapter != null) {
                        baseQuickAdapter.openLoadAnimation();
                        return;
                    }
                    return;
                }
                BaseQuickAdapter baseQuickAdapter2 = achievementListUiActivity.adapter;
                if (baseQuickAdapter2 != null) {
                    baseQuickAdapter2.closeLoadAnimation();
                    return;
                }
                return;
            case 3:
                ((GuideTooltip) obj).currentScrollOffset += i2;
                return;
            case 2:
                AnimationController animationController = (AnimationController) obj;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minRange = animationController.minScrollRange;
                int computeVerticalScrollRange = animationController.recyclerView.computeVerticalScrollRange();
                int height = animationController.viewHeight;
                animationController.needVerticalScrollbar = computeVerticalScrollRange - height > 0 && height >= minRange;
                int computeHorizontalScrollRange = animationController.recyclerView.computeHorizontalScrollRange();
                int width = animationController.viewWidth;
                boolean needHorizontal = computeHorizontalScrollRange - width > 0 && width >= minRange;
                animationController.needHorizontalScrollbar = needHorizontal;
                boolean needVertical = animationController.needVerticalScrollbar;
                if (!needVertical && !needHorizontal) {
                    if (animationController.state != 0) {
                        animationController.setState(0);
                        return;
                    }
                    return;
                }
                if (needVertical) {
                    float f = height;
                    animationController.verticalThumbCenterY = (int) ((f / 2.0f + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                    animationController.verticalThumbHeight = Math.min(height, height * height / computeVerticalScrollRange);
                }
                if (animationController.needHorizontalScrollbar) {
                    float f3 = width;
                    animationController.horizontalThumbCenterX = (int) ((f3 / 2.0f + computeHorizontalScrollOffset) * f3 / computeHorizontalScrollRange);
                    animationController.horizontalThumbWidth = Math.min(width, width * width / computeHorizontalScrollRange);
                }
                int state = animationController.state;
                if (state == 0 || state == 1) {
                    animationController.setState(1);
                    return;
                }
                return;
            case 5:
                PinnedHeader pinnedHeader = (PinnedHeader) obj;
                if (pinnedHeader.paused) {
                    pinnedHeader.pendingDx = i;
                    pinnedHeader.pendingDy = i2;
                    return;
                } else {
                    if (pinnedHeader.shouldHide()) {
                        WeakHashMap animatorMap = ViewPropertyHelper.animatorMap;
                        pinnedHeader.view.postOnAnimationDelayed(pinnedHeader.hideRunnable, 500L);
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }
}
