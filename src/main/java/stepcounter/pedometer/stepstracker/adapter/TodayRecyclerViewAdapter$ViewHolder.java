package stepcounter.pedometer.stepstracker.adapter;

import android.os.SystemClock;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Lazy;
import kotlin.LazyKt;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.HorizontalRoundProgressView;
import stepcounter.pedometer.stepstracker.model.ItemType2;
import stepcounter.pedometer.stepstracker.view.AutoFitTextView;
import stepcounter.pedometer.stepstracker.view.CalorieCircularProgressView;
import stepcounter.pedometer.stepstracker.view.CircularProgressView;
import stepcounter.pedometer.stepstracker.view.RoundRectRippleView;
import stepcounter.pedometer.stepstracker.widgets.MySpannableTextView;
import stepcounter.pedometer.stepstracker.widgets.WeekGoalView;
import unnamed.CardAnimator;
import unnamed.FontManager;
import unnamed.ItemClickListener;
import unnamed.TodayAdapter;

/**
 * The view holder of the today list (TodayAdapter, the built version of TodayRecyclerViewAdapter; this is its
 * ViewHolder under the name its binders use). Every id is looked up whatever the card type, so views a layout does not
 * have stay null. A tap on one of the card's controls goes to the adapter's listener with the tapped view; a second
 * tap on the same view within 400 ms is dropped.
 */
public final class TodayRecyclerViewAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final long CLICK_INTERVAL_MS = 400L;

    public final TodayAdapter adapter;
    public final ItemType2 itemType;
    private final SparseLongArray clickTimes = new SparseLongArray();

    /** The steps last targeted by the count-up; the text shows {@link #getSteps()} on its way there. */
    public int displayedSteps;
    private int shownSteps;

    // plain rows (feedback, default) and the exercise card's title
    public final TextView labelView;

    // step card
    public final AutoFitTextView goalTextView;
    public final AutoFitTextView goalDetailView;
    public final View goalTextContainer;
    private final TextView stepCountView;
    private final ProgressBar stepProgressBar;
    private final View stepIconView;
    private final View stepUnitView;
    private final View stepDividerView;
    private final WeekGoalView weekGoalView;
    public final AppCompatImageView moreButton;
    /** The step card's tracking-stage animation, made when first asked for. */
    public final Lazy stepAnimator;

    // exercise card
    public final AutoFitTextView exerciseTimeView;
    public final AutoFitTextView exerciseDistanceView;
    public final AutoFitTextView exerciseCaloriesView;
    public final AutoFitTextView exerciseStepsView;
    private final AutoFitTextView stepsLabelView;
    private final AutoFitTextView stepsUnitView;

    // the feature cards (weight, water, heart rate, blood pressure, food scan): locked part
    private final ConstraintLayout lockedLayout;
    public final AppCompatImageView cardIconView;
    public final TextView cardTitleView;
    public final TextView cardSubtitleView;
    public final TextView cardButtonView;
    private final TextView lockedTipView;
    private final TextView unlockTipView;
    public final View extraView;
    public final TextView tvNoDataLock;
    public final ConstraintLayout firstLockedLayout;
    public final ConstraintLayout secondLockedLayout;
    public final ConstraintLayout thirdLockedLayout;
    public final ConstraintLayout fourthLockedLayout;

    // the feature cards: unlocked part
    private final ConstraintLayout contentLayout;
    public final ConstraintLayout weightGridLayout;
    public final ConstraintLayout drinkGridLayout;
    public final ConstraintLayout heartRateGridLayout;
    public final ConstraintLayout bloodPressureGridLayout;
    public final ConstraintLayout drinkContentLayout;
    public final ConstraintLayout firstUnlockedLayout;
    public final ConstraintLayout secondUnlockedLayout;
    public final View heartRateLockedView;
    public final View bloodPressureLockedView;
    public final View foodLockedView;
    public final AppCompatImageView gridIconView;
    private final TextView unlockedTitleView;
    private final TextView unlockedButton;
    /** The view a tap on the target value passes on to (the card's button). */
    public final View clickTarget;
    private final TextView currentValueView;
    private final TextView targetValueView;
    private final AppCompatImageView separatorView;
    private final TextView noDataView;
    public final TextView tvNoData;
    private final CircularProgressView circularProgressView;
    public final AppCompatImageView progressIconView;
    public final ImageView goalTickView;
    public final Group progressGroup;
    public final View reachedView;

    // weight (list layout)
    private final AppCompatImageView weightStatusIcon;
    private final TextView weightValueView;
    private final TextView weightTargetView;
    public final MySpannableTextView tipTextView;

    // water (list layout)
    public final TextView drinkCurrentView;
    public final TextView drinkTargetView;
    public final View drinkCurrentUnitView;
    public final TextView drinkTargetUnitView;
    public final View drinkTargetDotView;
    public final TextView drinkGoalLabelView;
    public final View drinkReachedView;
    private final TextView drinkUnitView;
    private final TextView drinkStatusView;
    private final TextView drinkTitleView;

    // heart rate, blood pressure and food scan (list layouts)
    private final Group dataGroup;
    private final LinearLayout valueRow;
    private final AppCompatImageView gaugeView;
    private final TextView dataValueView;
    private final TextView dataTimeView;
    public final AppCompatImageView heartRateArrowView;
    public final AppCompatImageView bloodPressureArrowView;
    public final TextView diastolicValueView;
    public final View valueSlashView;
    public final TextView foodTitleView;
    private final ShapeableImageView foodImageView;
    public final View foodImageContainer;
    public final View calorieProgressContainer;
    public final CalorieCircularProgressView calorieProgressView;

    // combo and achievement cards
    private final TextView comboTitleView;
    private final ImageView achievementIconView;
    private final TextView achievementTitleView;
    private final TextView achievementDescView;
    private final HorizontalRoundProgressView achievementProgressView;

    public final RoundRectRippleView rippleView;
    public final RoundRectRippleView secondaryRippleView;

    public TodayRecyclerViewAdapter$ViewHolder(TodayAdapter adapter, View itemView, ItemType2 itemType) {
        super(itemView);
        this.adapter = adapter;
        this.itemType = itemType;

        labelView = itemView.findViewById(R.id.title);

        goalTextView = itemView.findViewById(R.id.tv_goal);
        goalDetailView = itemView.findViewById(R.id.tv_goal_detail);
        goalTextContainer = itemView.findViewById(R.id.ll_goal);
        stepCountView = itemView.findViewById(R.id.tv_steps);
        stepProgressBar = itemView.findViewById(R.id.pb_progress);
        stepIconView = itemView.findViewById(R.id.iv_steps_icon);
        stepUnitView = itemView.findViewById(R.id.tv_steps_unit);
        stepDividerView = itemView.findViewById(R.id.v_steps_divider);
        weekGoalView = itemView.findViewById(R.id.wg_status);
        if (weekGoalView != null) {   // the week strip's sizes and fonts, as the first commit's TodayRecyclerViewAdapter.ViewHolder sets them
            weekGoalView.setTextSizes(itemView.getResources().getDimension(R.dimen.cm_sp_12), itemView.getResources().getDimension(R.dimen.cm_sp_18));
            weekGoalView.setTypefaces(FontManager.getInstance().boldTypeface(itemView.getContext()), FontManager.getInstance().regularTypeface(itemView.getContext()));
        }
        moreButton = itemView.findViewById(R.id.iv_more_end);
        stepAnimator = LazyKt.lazy(() -> new CardAnimator(itemView.findViewById(R.id.tv_step_state)));

        exerciseTimeView = itemView.findViewById(R.id.data_min);
        exerciseDistanceView = itemView.findViewById(R.id.data_dis);
        exerciseCaloriesView = itemView.findViewById(R.id.data_cal);
        exerciseStepsView = itemView.findViewById(R.id.data_steps);
        stepsLabelView = itemView.findViewById(R.id.label_steps);
        stepsUnitView = itemView.findViewById(R.id.unit_steps);

        lockedLayout = itemView.findViewById(R.id.cl_locked);
        cardIconView = itemView.findViewById(R.id.iv_label);
        cardTitleView = itemView.findViewById(R.id.tv_title);
        cardSubtitleView = itemView.findViewById(R.id.tv_subtitle);
        cardButtonView = itemView.findViewById(R.id.tv_button_locked);
        lockedTipView = itemView.findViewById(R.id.tv_tip_locked);
        unlockTipView = itemView.findViewById(R.id.tv_no_data_lock);
        extraView = itemView.findViewById(R.id.v_extra);
        tvNoDataLock = unlockTipView;
        firstLockedLayout = lockedLayout;
        secondLockedLayout = lockedLayout;
        thirdLockedLayout = lockedLayout;
        fourthLockedLayout = lockedLayout;

        contentLayout = itemView.findViewById(R.id.cl_content);
        weightGridLayout = contentLayout;
        drinkGridLayout = contentLayout;
        heartRateGridLayout = contentLayout;
        bloodPressureGridLayout = contentLayout;
        drinkContentLayout = contentLayout;
        firstUnlockedLayout = contentLayout;
        secondUnlockedLayout = contentLayout;
        heartRateLockedView = lockedLayout;
        bloodPressureLockedView = lockedLayout;
        foodLockedView = lockedLayout;
        gridIconView = itemView.findViewById(R.id.iv_label_unlock);
        unlockedTitleView = itemView.findViewById(R.id.tv_title_unlock);
        unlockedButton = itemView.findViewById(R.id.tv_button);
        clickTarget = unlockedButton;
        currentValueView = itemView.findViewById(R.id.tv_current);
        targetValueView = itemView.findViewById(R.id.tv_target);
        separatorView = itemView.findViewById(R.id.view_line);
        noDataView = itemView.findViewById(R.id.tv_no_data);
        tvNoData = noDataView;
        circularProgressView = itemView.findViewById(R.id.progress_bar);
        progressIconView = itemView.findViewById(R.id.iv_progress_icon);
        goalTickView = itemView.findViewById(R.id.iv_goal_tick);
        progressGroup = itemView.findViewById(R.id.group_progress);
        reachedView = itemView.findViewById(R.id.iv_circle_a20);

        weightStatusIcon = itemView.findViewById(R.id.ic_weight_progress_icon);
        weightValueView = itemView.findViewById(R.id.tv_weight_current);
        weightTargetView = itemView.findViewById(R.id.tv_weight_target);
        tipTextView = itemView.findViewById(R.id.tv_weight_desc);

        drinkCurrentView = itemView.findViewById(R.id.tv_drink_current);
        drinkTargetView = itemView.findViewById(R.id.tv_drink_target);
        drinkCurrentUnitView = itemView.findViewById(R.id.ll_current2);
        drinkTargetUnitView = itemView.findViewById(R.id.tv_target_unit);
        drinkTargetDotView = itemView.findViewById(R.id.view_line2);
        drinkGoalLabelView = itemView.findViewById(R.id.tv_drink_update);
        drinkReachedView = itemView.findViewById(R.id.ic_water_100progress);
        drinkUnitView = itemView.findViewById(R.id.tv_current_unit);
        drinkStatusView = itemView.findViewById(R.id.tv_water_percent);
        drinkTitleView = itemView.findViewById(R.id.tv_drink_title);

        dataGroup = itemView.findViewById(R.id.group_data);
        valueRow = itemView.findViewById(R.id.ll_value);
        gaugeView = itemView.findViewById(R.id.iv_gauge);
        dataValueView = itemView.findViewById(R.id.tv_value);
        dataTimeView = itemView.findViewById(R.id.tv_time);
        heartRateArrowView = itemView.findViewById(R.id.iv_arrow);
        bloodPressureArrowView = heartRateArrowView;
        diastolicValueView = itemView.findViewById(R.id.tv_current2);
        valueSlashView = itemView.findViewById(R.id.iv_current_separate);
        foodTitleView = itemView.findViewById(R.id.tv_food_title);
        foodImageView = itemView.findViewById(R.id.iv_food);
        foodImageContainer = itemView.findViewById(R.id.fl_food_image);
        calorieProgressContainer = itemView.findViewById(R.id.fl_calorie_progress);
        calorieProgressView = itemView.findViewById(R.id.calorie_progress);

        comboTitleView = itemView.findViewById(R.id.tv_combo_title);
        achievementIconView = itemView.findViewById(R.id.achi_iv_icon);
        achievementTitleView = itemView.findViewById(R.id.achi_tv_name);
        achievementDescView = itemView.findViewById(R.id.achi_tv_left);
        achievementProgressView = itemView.findViewById(R.id.achi_progressbar);

        rippleView = itemView.findViewById(R.id.ripple_view);
        secondaryRippleView = itemView.findViewById(R.id.ripple_view2);

        switch (itemType) {
            case WEEK_STATUS:
                listen(itemView);
                listen(itemView.findViewById(R.id.iv_editSteps));
                listen(goalTextView);
                listen(itemView.findViewById(R.id.iv_start_pause));
                listen(moreButton);
                break;
            case FEEDBACK:
                listen(labelView);
                break;
            case GUIDE:
                listen(itemView);
                listen(itemView.findViewById(R.id.iv_close));
                listen(itemView.findViewById(R.id.tv_setgoal));
                break;
            case WEIGHT:
            case DRINK:
            case HEART_RATE:
            case BLOOD_PRESSURE:
            case FOOD_SCAN:
                listen(lockedLayout);
                listen(contentLayout);
                listen(cardButtonView);
                listen(unlockedButton);
                break;
            case MANAGE:
                listen(itemView.findViewById(R.id.tv_manage));
                break;
            case WIDGET:
                listen(itemView);
                listen(itemView.findViewById(R.id.iv_close));
                listen(itemView.findViewById(R.id.tv_add_widget));
                break;
            case EXERCISE:
            case ACHIEVEMENT:
            case COMBO:
                listen(itemView);
                break;
            default:
                break;
        }
    }

    private void listen(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position < 0 || view == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long last = clickTimes.get(view.getId(), 0L);
        if (last != 0L && now - last <= CLICK_INTERVAL_MS) {
            return;
        }
        clickTimes.put(view.getId(), now);
        ItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(adapter, position, view);
        }
    }

    /** The steps the count-up shows now. */
    public int getSteps() {
        return shownSteps;
    }

    /** Shows {@code steps} on the step card (the count-up animates this). */
    public void setSteps(int steps) {
        shownSteps = steps;
        if (stepCountView != null) {
            stepCountView.setText(String.valueOf(steps));
        }
        if (stepProgressBar != null) {
            stepProgressBar.setProgress(steps);
        }
    }

    /** The count-up's setter under the animated property's (hidden) name, which is empty: "set" + "". */
    public void set(int steps) {
        setSteps(steps);
    }

    public TextView getStepCountView() {
        return stepCountView;
    }

    public ProgressBar getStepProgressBar() {
        return stepProgressBar;
    }

    /** The step card's progress bar, whose height follows the display mode. */
    public View getGoalBarView() {
        return stepProgressBar;
    }

    public View getStepIconView() {
        return stepIconView;
    }

    public View getStepUnitView() {
        return stepUnitView;
    }

    public View getStepDividerView() {
        return stepDividerView;
    }

    public WeekGoalView getWeekGoalView() {
        return weekGoalView;
    }

    public AutoFitTextView getStepsLabelView() {
        return stepsLabelView;
    }

    public AutoFitTextView getStepsUnitView() {
        return stepsUnitView;
    }

    public View getWeightLockedGridView() {
        return lockedLayout;
    }

    public View getDrinkLockedGridView() {
        return lockedLayout;
    }

    public View getHeartRateLockedGridView() {
        return lockedLayout;
    }

    public View getBloodPressureLockedGridView() {
        return lockedLayout;
    }

    public View getWeightLockedView() {
        return lockedLayout;
    }

    public View getDrinkLockedView() {
        return lockedLayout;
    }

    public View getWeightContentView() {
        return contentLayout;
    }

    public ConstraintLayout getHeartRateContentView() {
        return contentLayout;
    }

    public ConstraintLayout getBloodPressureContentView() {
        return contentLayout;
    }

    public ConstraintLayout getFoodContentView() {
        return contentLayout;
    }

    public TextView getLockedButton() {
        return cardButtonView;
    }

    public TextView getLockedTitleView() {
        return cardTitleView;
    }

    public TextView getLockedTipView() {
        return lockedTipView;
    }

    public TextView getUnlockTipView() {
        return unlockTipView;
    }

    public TextView getUnlockedButton() {
        return unlockedButton;
    }

    public TextView getUnlockedTitleView() {
        return unlockedTitleView;
    }

    public TextView getCurrentValueView() {
        return currentValueView;
    }

    public TextView getTargetValueView() {
        return targetValueView;
    }

    public AppCompatImageView getSeparatorView() {
        return separatorView;
    }

    public TextView getNoDataView() {
        return noDataView;
    }

    public CircularProgressView getCircularProgressView() {
        return circularProgressView;
    }

    public AppCompatImageView getWeightStatusIcon() {
        return weightStatusIcon;
    }

    public TextView getWeightValueView() {
        return weightValueView;
    }

    public TextView getWeightTargetView() {
        return weightTargetView;
    }

    public TextView getDrinkUnitView() {
        return drinkUnitView;
    }

    public TextView getDrinkStatusView() {
        return drinkStatusView;
    }

    public TextView getDrinkTitleView() {
        return drinkTitleView;
    }

    public Group getDataGroup() {
        return dataGroup;
    }

    public LinearLayout getValueRow() {
        return valueRow;
    }

    public AppCompatImageView getGaugeView() {
        return gaugeView;
    }

    public TextView getDataValueView() {
        return dataValueView;
    }

    public TextView getDataTimeView() {
        return dataTimeView;
    }

    public ShapeableImageView getFoodImageView() {
        return foodImageView;
    }

    public TextView getComboTitleView() {
        return comboTitleView;
    }

    public ImageView getAchievementIconView() {
        return achievementIconView;
    }

    public TextView getAchievementTitleView() {
        return achievementTitleView;
    }

    public TextView getAchievementDescView() {
        return achievementDescView;
    }

    public HorizontalRoundProgressView getAchievementProgressView() {
        return achievementProgressView;
    }
}
