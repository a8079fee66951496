package stepcounter.pedometer.stepstracker.weight.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.HealthBMILayout;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.WeightTargetInfo;

import unnamed.StepUtils;
import unnamed.WeightAchievementUtils;
import unnamed.WeightListener;
import unnamed.WeightRecord;
import unnamed.WeightRecordsKt;
import unnamed.WeightReportClickHandler;
import unnamed.WeightResult;

/**
 * The weight report: current weight, goal and its progress, the change over the last 30 days, the BMI,
 * and the logged weights; logs a weight and opens the weight settings.
 */
public class WeightReportDetailActivity extends BaseActivity implements WeightListener {
    public static final String EXTRA_FLAG = "weight_report_flag";
    public static final String EXTRA_FROM_WIDGET = "weight_report_from_widget";

    /** The shown weights, in the user's unit (read by the weight chart). */
    public static float currentWeight;
    public static float targetWeight;
    public static float maxWeightValue;
    public static float minWeightValue;

    public final Lazy<ConstraintLayout> rootLayoutLazy = LazyKt.lazy(() -> (ConstraintLayout) findViewById(R.id.cl_root));
    public final Lazy<ScrollView> scrollView = LazyKt.lazy(() -> (ScrollView) findViewById(R.id.scroll_view));
    public final Lazy<ScrollView> scrollViewLazy = scrollView;
    public final Lazy<HealthBMILayout> bmiLayout = LazyKt.lazy(() -> (HealthBMILayout) findViewById(R.id.bmi_layout));
    public final Lazy<LinearLayoutCompat> detailContainer = LazyKt.lazy(() -> (LinearLayoutCompat) findViewById(R.id.ll_bmi_detail));
    public final Lazy<TextView> toggleText = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_bmi_toggle));
    public final Lazy<ImageView> toggleArrow = LazyKt.lazy(() -> (ImageView) findViewById(R.id.iv_bmi_toggle));
    /** How far above the BMI card an expanded detail scrolls to. */
    public final Lazy<Integer> scrollOffset = LazyKt.lazy(() -> Math.round(56 * getResources().getDisplayMetrics().density));

    public boolean expanded;
    public boolean scrollRequested = true;
    public boolean achievementOpened;
    public ValueAnimator scrollAnimator;
    public ValueAnimator heightAnimator;

    public static void launchWithFlag(Activity activity, boolean flag) {
        Intent intent = new Intent(activity, WeightReportDetailActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        activity.startActivity(intent);
    }

    public static void launchFromWidget(Activity activity) {
        Intent intent = new Intent(activity, WeightReportDetailActivity.class);
        intent.putExtra(EXTRA_FROM_WIDGET, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_report_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_setting).setOnClickListener(new WeightReportClickHandler(this, 1));
        findViewById(R.id.tv_log_weight).setOnClickListener(new WeightReportClickHandler(this, 3));
        findViewById(R.id.tv_goal_set).setOnClickListener(new WeightReportClickHandler(this, 8));
        findViewById(R.id.v_bmi_toggle).setOnClickListener(new WeightReportClickHandler(this, 7));
        findViewById(R.id.tv_edit_height).setOnClickListener(new WeightReportClickHandler(this, 6));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    /** The weight goal sheet stored a new goal: shows it. */
    @Override
    public void onValuePicked(float value, int unit, WeightResult result) {
        super.onValuePicked(value, unit, result);
        refreshState();
    }

    public boolean isEditMode() {
        return false;
    }

    /** A weight was logged (or the unit changed): shows the new values. */
    @Override
    public void onDateSelected(long date) {
        refreshState();
    }

    /** Reads the weights, the goal and the BMI again and shows them. */
    public void refreshState() {
        Context context = this;
        int unit = StepUtils.getUnitType(context);
        String unitLabel = WeightAchievementUtils.getWeightUnit(unit, context).trim();
        ArrayList<WeightRecord> records = WeightRecordsKt.getAllRecords(context);
        float factor = unit == 0 ? 1f : 2.2046f;
        currentWeight = round1(StepUtils.getWeightClamped(context));
        WeightTargetInfo info = WeightAchievementUtils.getWeightTargetInfo(context);
        targetWeight = info != null ? round1(info.startWeight) : 0f;

        ((TextView) findViewById(R.id.tv_current_weight)).setText(format(currentWeight));
        ((TextView) findViewById(R.id.tv_current_weight_unit)).setText(unitLabel);
        ((TextView) findViewById(R.id.tv_goal_value)).setText(targetWeight > 0f ? format(targetWeight) + unitLabel : "--");
        ((TextView) findViewById(R.id.tv_goal_label)).setText(info != null ? info.message : "");

        // change over the last 30 days: the latest record against the first one of the period
        float change = 0f;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.DAY_OF_YEAR, -30);
        long fromKey = unnamed.DateUtils.getCalendarDay(calendar);
        WeightRecord first = null;
        WeightRecord last = null;
        float max = 0f;
        float min = 0f;
        for (WeightRecord record : records) {
            float shown = record.weight * factor;
            max = max == 0f ? shown : Math.max(max, shown);
            min = min == 0f ? shown : Math.min(min, shown);
            if (record.date >= fromKey) {
                if (first == null) {
                    first = record;
                }
                last = record;
            }
        }
        maxWeightValue = max;
        minWeightValue = min;
        if (first != null && last != null && first != last) {
            change = round1(round1(last.weight * factor) - round1(first.weight * factor));
        }
        ((TextView) findViewById(R.id.tv_last30day_value)).setText((change > 0 ? "+" : "") + format(change));
        ((TextView) findViewById(R.id.tv_last30day_unit)).setText(unitLabel);

        HealthBMILayout bmi = bmiLayout.getValue();
        boolean hasWeight = StepUtils.getWeight(context) > 0f;
        bmi.setUserNoSetWeight(!hasWeight);
        bmi.setBmiValue(hasWeight ? StepUtils.calculateBmi(context) : 0f);

        LinearLayout list = findViewById(R.id.ll_records);
        list.removeAllViews();
        View empty = findViewById(R.id.cl_no_data);
        empty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        ArrayList<WeightRecord> newestFirst = new ArrayList<>(records);
        Collections.reverse(newestFirst);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (WeightRecord record : newestFirst) {
            View row = inflater.inflate(R.layout.item_weight_record, list, false);
            long key = record.date;
            ((TextView) row.findViewById(R.id.tv_date)).setText(String.format(Locale.US, "%04d-%02d-%02d", key / 10000, key / 100 % 100, key % 100));
            ((TextView) row.findViewById(R.id.tv_weight)).setText(format(round1(record.weight * factor)) + unitLabel);
            list.addView(row);
        }
    }

    /** Opens or closes the BMI detail between the given heights. */
    public void animateDetailHeight(int from, int to) {
        LinearLayoutCompat detail = detailContainer.getValue();
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        heightAnimator = ValueAnimator.ofInt(from, to);
        heightAnimator.setDuration(220);
        heightAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = detail.getLayoutParams();
            params.height = (Integer) animation.getAnimatedValue();
            detail.setLayoutParams(params);
            if (to == 0 && params.height == 0) {
                detail.setVisibility(View.GONE);
            }
        });
        heightAnimator.start();
    }

    private static float round1(float value) {
        return Math.round(value * 10f) / 10f;
    }

    private static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
