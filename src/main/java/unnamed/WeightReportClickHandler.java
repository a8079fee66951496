/*
 * Dispatches clicks on the weight report screen. The single actionId, fixed at construction, picks
 * one branch: open a web page, weight settings, feedback, the weight log dialog, set an
 * achievement flag, show the height dialog, or expand and collapse the detail section. Any other
 * id shows the achievement dialog. The branches work directly on fields of the owning
 * WeightReportDetailActivity: expanded, scrollAnimator, heightAnimator and achievementOpened.
 * Every numbered branch calls StepUtils.beforeClick first; the default branch does not.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Lazy;
import kotlin.text.Charsets;

import stepcounter.pedometer.stepstracker.HealthBMILayout;
import stepcounter.pedometer.stepstracker.WeightSettingActivity;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.web.CommonWebActivity;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

public final class WeightReportClickHandler extends BaseClickListener {

    /**
     * Values 0 through 7 each have their own branch; any other value falls through to the default
     * branch.
     */
    public final int actionId;
    public final WeightReportDetailActivity activity;

    public WeightReportClickHandler(WeightReportDetailActivity weightReportDetailActivity, int actionId) {
        this.actionId = actionId;
        this.activity = weightReportDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Set only when case 7 expands. It stays null on collapse, so no scroll animation starts
        // then.
        Integer num = null;
        WeightReportDetailActivity weightReportDetailActivity = this.activity;
        switch (this.actionId) {
            // Logs an event, then opens CommonWebActivity with a title from a string resource and
            // the decoded page address as two extras.
            case 0:
                StepUtils.beforeClick();
                CloseableUtils.logAnalyticsEvent(weightReportDetailActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                String string = weightReportDetailActivity.getString(2131886332);
                // Throws NullPointerException if the resource lookup returned null.
                string.getClass();
                // The page address is kept Base64-encoded in the resources; it stays empty if decoding fails
                String decoded = "";
                try {
                    byte[] bytes = Base64.decode(weightReportDetailActivity.getString(2131886310), 2);
                    bytes.getClass();
                    decoded = new String(bytes, Charsets.UTF_8);
                } catch (Exception ignored) {
                }
                Intent webIntent = new Intent(weightReportDetailActivity, CommonWebActivity.class);
                webIntent.putExtra(StringResolver.resolve("", ""), string);
                webIntent.putExtra(StringResolver.resolve("", ""), decoded);
                weightReportDetailActivity.startActivity(webIntent);
                return;
            // Opens WeightSettingActivity through the clicked view's context. A null view or
            // context makes this a no-op.
            case 1:
                StepUtils.beforeClick();
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        context.startActivity(new Intent(weightReportDetailActivity, WeightSettingActivity.class));
                    }
                }
                return;
            case 2:
                // Unlike case 1, a null view throws here instead of being skipped.
                view.getClass();
                StepUtils.beforeClick();
                // The feedback screen is opened first, and the analytics event is logged after it.
                FeedbackLauncher feedbackLauncher = MyFeedbackSendActivity.Companion;
                Context context2 = view.getContext();
                context2.getClass();
                FeedbackLauncher.open(feedbackLauncher, context2, StringResolver.resolve("", ""), null, null, false, 124);
                CloseableUtils.logAnalyticsEvent(weightReportDetailActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                return;
            // Opens the weight log dialog for the current time.
            case 3:
                StepUtils.beforeClick();
                long time = ActivityHelper.currentTime();
                WeightLogDialog.show(weightReportDetailActivity, time);
                return;
            // Sets the achievement flag under cachedKeyThree. The write is skipped when the view
            // or its context is null, but refreshState still runs so the screen is redrawn either
            // way.
            case 4:
                StepUtils.beforeClick();
                if (view != null) {
                    Context context3 = view.getContext();
                    if (context3 != null) {
                        WeightAchievementUtils.instance.getClass();
                        String str = WeightAchievementUtils.cachedKeyThree;
                        // The first call, which passes no value, serves as the check. Only when it
                        // returns false is the preference called again with Boolean.TRUE.
                        if (!StepUtils.boolPref(context3, null, str, false)) {
                            StepUtils.boolPref(context3, Boolean.TRUE, str, false);
                        }
                    }
                }
                weightReportDetailActivity.refreshState();
                return;
            // Combines cases 4 and 3: sets the same flag with the activity as context, refreshes,
            // then opens the log dialog.
            case 5:
                StepUtils.beforeClick();
                WeightAchievementUtils.instance.getClass();
                String str2 = WeightAchievementUtils.cachedKeyThree;
                if (!StepUtils.boolPref(weightReportDetailActivity, null, str2, false)) {
                    StepUtils.boolPref(weightReportDetailActivity, Boolean.TRUE, str2, false);
                }
                weightReportDetailActivity.refreshState();
                long time2 = ActivityHelper.currentTime();
                WeightLogDialog.show(weightReportDetailActivity, time2);
                return;
            // Looks up an existing WeightHeightDialog by its simple class name. A new one is shown
            // only if none is found, it has no dialog, or its dialog isn't showing, so repeated
            // taps don't stack dialogs.
            case 6:
                StepUtils.beforeClick();
                CloseableUtils.logAnalyticsEvent(weightReportDetailActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                Fragment found = weightReportDetailActivity.getSupportFragmentManager().findFragmentByTag(WeightHeightDialog.class.getSimpleName());
                // The instanceof check also turns a missing fragment into null.
                if (!(found instanceof WeightHeightDialog)) {
                    found = null;
                }
                WeightHeightDialog weightHeightDialog = (WeightHeightDialog) found;
                if (weightHeightDialog == null || weightHeightDialog.getDialog() == null || !weightHeightDialog.getDialog().isShowing()) {
                    BaseBottomSheetDialog newDialog = new WeightHeightDialog();
                    FragmentManager supportFragmentManager = weightReportDetailActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    newDialog.showSafely(supportFragmentManager);
                }
                return;
            // Toggles the detail section. expanded is flipped first, so every later check in this
            // branch reads the new state. The event is logged only when expanding.
            case 7:
                StepUtils.beforeClick();
                Lazy<LinearLayoutCompat> detailLazy = weightReportDetailActivity.detailContainer;
                Lazy<ScrollView> scrollLazy = weightReportDetailActivity.scrollView;
                Lazy<HealthBMILayout> bmiLazy = weightReportDetailActivity.bmiLayout;
                boolean nowExpanded = !weightReportDetailActivity.expanded;
                weightReportDetailActivity.expanded = nowExpanded;
                if (nowExpanded) {
                    CloseableUtils.logAnalyticsEvent(weightReportDetailActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                }
                ValueAnimator valueAnimator = weightReportDetailActivity.scrollAnimator;
                // Stops a scroll still running from an earlier tap so two animations don't fight
                // over scrollY.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // When expanding, compute the scroll position that brings the BMI section into view
                if (weightReportDetailActivity.expanded) {
                    // A zero-height rect at the bottom edge of the BMI layout, moved into
                    // ScrollView coordinates. The target is that edge minus scrollOffset, floored
                    // at 0. For example, an edge at 900 with offset 300 scrolls to 600, and an
                    // offset of 1000 gives -100, which is clamped to 0.
                    Rect rect = new Rect(0, ((HealthBMILayout) bmiLazy.getValue()).getHeight(), ((HealthBMILayout) bmiLazy.getValue()).getWidth(), ((HealthBMILayout) bmiLazy.getValue()).getHeight());
                    ((ScrollView) scrollLazy.getValue()).offsetDescendantRectToMyCoords((HealthBMILayout) bmiLazy.getValue(), rect);
                    int intValue = rect.top - ((Number) weightReportDetailActivity.scrollOffset.getValue()).intValue();
                    num = Integer.valueOf(intValue < 0 ? 0 : intValue);
                }
                if (weightReportDetailActivity.expanded) {
                    ValueAnimator heightAnimator = weightReportDetailActivity.heightAnimator;
                    // A height animation from a previous tap is cancelled before a new one starts
                    // from 0.
                    if (heightAnimator != null) {
                        heightAnimator.cancel();
                    }
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) detailLazy.getValue();
                    linearLayoutCompat.getClass();
                    ViewGroup.LayoutParams layoutParams = linearLayoutCompat.getLayoutParams();
                    // Returning here leaves expanded already flipped, but skips the scroll, label
                    // and arrow updates below.
                    if (layoutParams == null) {
                        android.util.Log.e(WeightReportClickHandler.class.getSimpleName(), StringResolver.resolve("", ""));
                        return;
                    }
                    // -2 is WRAP_CONTENT. The container is made visible with wrap sizing so the
                    // measure below gives its natural height.
                    layoutParams.height = -2;
                    linearLayoutCompat.setLayoutParams(layoutParams);
                    linearLayoutCompat.setVisibility(View.VISIBLE);
                    ViewParent parent = linearLayoutCompat.getParent();
                    parent.getClass();
                    View parentView = (View) parent;
                    // Measures at the parent's exact width with an unspecified height, then
                    // animates the height from 0 to that measured value.
                    linearLayoutCompat.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    weightReportDetailActivity.animateDetailHeight(0, linearLayoutCompat.getMeasuredHeight());
                } else {
                    ValueAnimator heightAnimator2 = weightReportDetailActivity.heightAnimator;
                    if (heightAnimator2 != null) {
                        heightAnimator2.cancel();
                    }
                    // Collapsing animates from the container's current on-screen height down to 0.
                    weightReportDetailActivity.animateDetailHeight(((LinearLayoutCompat) detailLazy.getValue()).getHeight(), 0);
                }
                // Only an expand scrolls: over 220 ms from the current scrollY to the target. The
                // animator is stored so the next tap can cancel it. Afterwards, the label and
                // arrow are updated to the new state, with the arrow turning to 270 degrees when
                // expanded and 90 when collapsed over 250 ms.
                if (num != null) {
                    int targetScroll = num.intValue();
                    int[] scrollRange = new int[2];
                    scrollRange[0] = ((ScrollView) scrollLazy.getValue()).getScrollY();
                    scrollRange[1] = targetScroll;
                    ValueAnimator scrollAnimator = ValueAnimator.ofInt(scrollRange);
                    scrollAnimator.setDuration(220);
                    // The listener reads scrollView from the activity on every frame.
                    scrollAnimator.addUpdateListener(animation -> weightReportDetailActivity.scrollView.getValue().scrollTo(0, (Integer) animation.getAnimatedValue()));
                    scrollAnimator.start();
                    weightReportDetailActivity.scrollAnimator = scrollAnimator;
                }
                ((TextView) weightReportDetailActivity.toggleText.getValue()).setText(weightReportDetailActivity.expanded ? 2131886754 : 2131887477);
                ((ImageView) weightReportDetailActivity.toggleArrow.getValue()).animate().rotation(weightReportDetailActivity.expanded ? 270.0f : 90.0f).setDuration(250).start();
                return;
            // Any other actionId marks the achievement as opened and shows the weight achievement
            // dialog, without calling beforeClick.
            default:
                weightReportDetailActivity.achievementOpened = true;
                WeightAchievementUtils.showWeightDialog(WeightAchievementUtils.instance, weightReportDetailActivity, StringResolver.resolve("", ""), false);
                return;
        }
    }
}
