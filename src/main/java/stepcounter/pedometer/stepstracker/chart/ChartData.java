/*
 * Builds the x-axis labels, the points and the y-axis scale of one chart from a list of daily
 * records. It covers four layouts: a week, a month, one day split by hour, or a year split by
 * month. It also covers one metric: steps, calories, distance, duration, water or weight. The
 * constructor does all the work: it reads goals and units from the context, labels every slot,
 * fills dataMap with one map per 1-based slot, pads empty slots with zero values, then derives the
 * axis range and pixel widths. The loops expect daySteps ordered newest first, since they skip
 * records after the range and stop at the first record before it. After construction the getters
 * only read the fields.
 */
package stepcounter.pedometer.stepstracker.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.model.HourInfo;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

import unnamed.WaterUnitOps;
import unnamed.AppUtils;
import unnamed.ActivityHelper;
import unnamed.CollectionUtils3;
import unnamed.CommonUtils5;
import unnamed.CrashReporter;
import unnamed.FloatUtil;
import unnamed.FontManager;
import unnamed.LabelFormatter;
import unnamed.MonotonicValue;
import unnamed.SqlBuilder;
import unnamed.StepUtils;
import unnamed.UiUtils;
import unnamed.WeightAchievementUtils;

/**
 * Chart data built from step records for a week, month, day (by hour) or year range.
 */
public class ChartData implements Serializable {
    /**
     * Number style picked from dataType in the constructor: 0 for steps and duration, 1 for
     * calories, water and weight, 2 for distance.
     */
    private int format;
    /**
     * Weekday name of today, set only when the week layout shows the current week; today's own
     * label is then the "today" string. It stays empty otherwise.
     */
    private String mTodayWeekString = "";
    /**
     * One axis label per slot, index 0 being the first slot of the range.
     */
    private ArrayList<String> xStrings;
    /**
     * Points keyed by 1-based slot: day of week, day of month, hour + 1, or month. Keys iterate in
     * insertion order, which follows the newest-first records and then padding, not the slot
     * order. Each padded slot ends with a Float under "value".
     */
    private LinkedHashMap<Integer, HashMap<String, Object>> dataMap;
    /**
     * Today as a date number, or a later record date when the caller passes isCurrent.
     */
    private long endDate = 0;
    /**
     * Slot count: 7, the days of the month, 24, or 12. It is overwritten with 31 for months just
     * before itemWidth is computed.
     */
    private int totalCount;
    /**
     * Days in the month containing start_millis. It keeps the true month length after totalCount
     * is forced to 31. It equals totalCount in the other layouts.
     */
    private int realTotalCount;
    /**
     * Per-layout values: 1 for week, 6 for month and day, 2 for year.
     */
    private int xCount;
    /**
     * Per-layout values: 0 for week and year, 2 for month, 6 for day.
     */
    private int xStart;
    /**
     * Millis of the first slot of the range at midnight: the week start, the first of the month,
     * the day itself, or January 1.
     */
    private long start;
    /**
     * Filled from StepUtils only for week and month charts of step-based data. It is -1 there for
     * water and weight, and stays 0 for day and year charts.
     */
    private long maxDataDate;
    private int dataType;
    private int rangeType;
    /**
     * Daily water goal converted from millilitres to the saved unit and rounded to two places; it
     * is only used for labels and the axis.
     */
    private float waterGoalValue;
    /**
     * The same water goal in millilitres; "goaled" compares raw record totals against this value,
     * not the converted one.
     */
    private double waterGoalMlValue;
    /**
     * Weight goal taken from the start weight. It is compared with point values that are already
     * in the display unit.
     */
    private float weightGoalValue;
    /**
     * Daily step goal, read only when dataType is neither 4 nor 6, so it stays 0 for water and
     * weight.
     */
    private int goalValue;
    private float target;//目标的y值
    /**
     * -1 before the week layout runs. It becomes 0 when now falls inside the shown week (weekday
     * labels) and 1 otherwise (M/d labels).
     */
    private int weekYearDiff = -1;
    private boolean fullMode;
    private boolean isHistory;
    /**
     * Top of the y axis after headroom. For weight it is four times the rounded step, not a value
     * on the axis.
     */
    private long maxY;
    /**
     * Bottom of the y axis; only the weight branch sets it, so it is 0 for every other type.
     */
    private long minY;
    /**
     * Axis top before headroom; set for every type except weight.
     */
    private long maxValueY;

    /**
     * Screen density, used to turn dp sizes into pixels for the widths below.
     */
    private float density;
    private int dmWidth;
    private int titleWidth;
    private int itemXStart;
    /**
     * Pixel width of one slot: the screen width left after the axis labels and margins, divided by
     * totalCount.
     */
    private int itemWidth;
    /**
     * Last slot that can hold data in a current range: today's week index + 1, today's day of
     * month, the current hour + 1, or the current month. It stays 0 for past ranges, where padding
     * uses totalCount instead.
     */
    private int maxValidKey;
    /**
     * 1-based slot where valueLonger last reported an update, or the month number in the year
     * layout. It stays -1 when no slot had nonzero steps.
     */
    private int maxActiveTime = -1;
    /**
     * Same as maxActiveTime but driven by valueShorter, so it marks the lowest qualifying value;
     * -1 when none qualified.
     */
    private int minLeisureTime = -1;

    /** Chart data of a past or present range (the reports and history build it this way). */
    public ChartData(Context context, java.util.List<? extends StepInfo> daySteps, boolean fullMode,
                     long start_millis, int rangeType, int dataType) {
        // Copies the list into an ArrayList and passes isCurrent false, so endDate stays at today
        // whatever the records hold.
        this(context, new ArrayList<StepInfo>(daySteps), fullMode, start_millis, rangeType, dataType, false);
    }

    // dataType: 0 步数, 1 卡路里, 2 距离, 3 时长, 4 饮水, 6 体重
    // rangeType: 0 周, 1 月, 2 日(按小时), 3 年
    public ChartData(Context context, ArrayList<StepInfo> daySteps, boolean fullMode,
                     long start_millis, int rangeType, int dataType, boolean isCurrent) {
        // Builds the chart in one pass and keeps no context reference. Goals, units and resources
        // are read up front or where they are needed, so the result reflects settings at
        // construction time only.
        this.rangeType = rangeType;
        this.dataType = dataType;
        this.fullMode = fullMode;
        // unit stays null except for water; the water branches fetch it again if it is still null.
        WaterUnit unit = null;
        if (dataType == 4) {
            unit = WaterUnit.Companion.fromIndex(
                    DrinkWaterUtils.getSavedWaterUnit(context));
            waterGoalMlValue = DrinkWaterUtils.getMaxDailyWater(context);
            waterGoalValue = LabelFormatter.round(
                    WaterUnitOps.fromMl(waterGoalMlValue, unit), 2);
        } else if (dataType == 6) {
            weightGoalValue = WeightAchievementUtils.instance.getStartWeight(context);
        } else {
            goalValue = StepUtils.getGoal(context);
        }
        // maxDataDate is only loaded for week and month charts; day and year charts leave it at 0.
        if (rangeType != 2 && rangeType != 3) {
            if (dataType != 4 && dataType != 6) {
                maxDataDate = StepUtils.getMaxRecordDate(context);
            } else {
                maxDataDate = -1;
            }
        }

        // current starts at the device clock. It is replaced by the newest logged hour when that
        // is not earlier, so a record stamped ahead of the clock still counts as inside the valid
        // slots.
        Calendar current = Calendar.getInstance();
        {
            Calendar latest = latestHourCalendar(daySteps);
            if (latest != null && !latest.before(current)) {
                current = latest;
            }
        }
        // current_date is compared with each layout's last date to decide isHistory and
        // maxValidKey.
        long current_date = ActivityHelper.calendarToDate(current);

        // Only steps and water in week or month charts, and weight outside the day chart, get a
        // target line. Every other type keeps target at 0, so the axis is not raised by it later.
        switch (dataType) {
            case 0:
                format = 0;
                if (rangeType != 2 && rangeType != 3) {
                    target = goalValue;
                }
                break;
            case 1:
                format = 1;
                break;
            case 2:
                format = 2;
                break;
            case 3:
                format = 0;
                break;
            case 4:
                format = 1;
                if (rangeType != 2 && rangeType != 3) {
                    target = waterGoalValue;
                }
                break;
            case 6:
                format = 1;
                if (rangeType != 2) {
                    target = weightGoalValue;
                }
                break;
            default:
                break;
        }

        // endDate begins at today and can only grow, because of the two Math.max calls below.
        endDate = ActivityHelper.todayDate();
        if (!daySteps.isEmpty() && isCurrent) {
            long end = daySteps.get(0).mDate;
            // Takes the larger of the first record and the one SqlBuilder.fromEnd returns, so
            // either list order gives the latest date.
            StepInfo lastInfo = (StepInfo) SqlBuilder.fromEnd(1, daySteps);
            endDate = Math.max(Math.max(end, lastInfo.mDate), endDate);
        }

        // Truncates start_millis to midnight. currentTime keeps that instant while the layouts
        // move startCalendar forward for labels.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(start_millis);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        long currentTime = startCalendar.getTimeInMillis();

        dataMap = new LinkedHashMap<>();

        // Distance unit setting, forced to 0 for water. It also chooses kilograms or pounds for
        // weight, and 1 switches the weight axis bounds to pounds.
        int distanceUnit = dataType != 4 ?
                StepUtils.getUnitType(context) : 0;

        // Two trackers for the highest and lowest values; only records or hours with nonzero steps
        // are fed to them.
        MonotonicValue valueLonger = new MonotonicValue();
        MonotonicValue valueShorter = new MonotonicValue();

        //根据不同图表区域/间构造相应数据集
        if (rangeType == 0) {
            int firstDayOfWeek = StepUtils.getFirstDayOfWeek(context);
            // Steps startCalendar back by weekIndex days so the range begins on the user's chosen
            // first day of the week.
            int weekIndex = ActivityHelper.dayIndexOfWeek(firstDayOfWeek,
                    ActivityHelper.calendarToDate(startCalendar));
            startCalendar.add(Calendar.DATE, 0 - weekIndex);
            start = startCalendar.getTimeInMillis();
            totalCount = 7;
            realTotalCount = totalCount;
            Calendar endCalendar = (Calendar) startCalendar.clone();
            // first_date and last_date bound the seven days as date numbers; records outside them
            // are skipped below.
            long first_date = ActivityHelper.millisToDate(endCalendar.getTimeInMillis());
            endCalendar.add(Calendar.DATE, 6);
            long last_date = ActivityHelper.millisToDate(endCalendar.getTimeInMillis());
            xCount = 1;
            xStart = 0;
            xStrings = new ArrayList<>();

            long now = System.currentTimeMillis();
            // weekYearDiff becomes 0 only when now lies in the half-open span from start to start
            // plus seven days.
            if (now > start) {
                Calendar weekEnd = (Calendar) startCalendar.clone();
                weekEnd.add(Calendar.DATE, 7);
                long currentWeekEnd = weekEnd.getTimeInMillis();
                if (now < currentWeekEnd) {
                    weekYearDiff = 0;
                }
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d",
                    CollectionUtils3.currentLocale(context));
            for (int i = 0; i < totalCount; i++) {
                // Any value other than 0, including the initial -1, becomes 1, so past and future
                // weeks get M/d date labels.
                if (weekYearDiff != 0) {
                    weekYearDiff = 1;
                }
                if (weekYearDiff == 0) {
                    String[] names = new String[7];
                    // If the weekday array resource is missing, it logs an event and falls back to
                    // one-letter names, so all seven indexes still hold a label.
                    try {
                        names = context.getResources().getStringArray(R.array.day_of_week_units);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        CrashReporter.getInstance().logEvent(context, "catch Resources.NotFoundException");
                        names[0] = "S";
                        names[1] = "M";
                        names[2] = "T";
                        names[3] = "W";
                        names[4] = "T";
                        names[5] = "F";
                        names[6] = "S";
                    }
                    long millis = startCalendar.getTimeInMillis();
                    // Rotates the names by the first day of the week and wraps into 0..6; for
                    // example, firstDayOfWeek 1 at i 6 gives 7, which wraps to 0.
                    int posIndex = i + firstDayOfWeek;
                    if (posIndex >= 7) {
                        posIndex -= 7;
                    } else if (posIndex < 0) {
                        posIndex += 7;
                    }
                    // Today's slot shows the "today" string instead of a weekday name. The name is
                    // kept in mTodayWeekString for callers.
                    if (ActivityHelper.todayStartMillis() == millis) {
                        xStrings.add(i, context.getString(R.string.mc_today));
                        mTodayWeekString = names[posIndex];
                    } else {
                        xStrings.add(i, names[posIndex]);
                    }
                } else {
                    xStrings.add(i, dateFormat.format(startCalendar.getTime()));
                }
                startCalendar.add(Calendar.DATE, 1);
            }

            // A week ending before current_date is history and is padded in full; otherwise
            // padding stops at today's slot.
            isHistory = last_date < current_date;
            if (!isHistory) {
                maxValidKey = ActivityHelper.dayIndexOfWeek(
                        firstDayOfWeek, ActivityHelper.calendarToDate(current)) + 1;
            }
            int index = 0;

            // Relies on newest-first order: newer records are skipped and the first older record
            // ends the loop.
            for (int j = 0, length = daySteps.size(); j < length; j++) {
                StepInfo info = daySteps.get(j);
                HashMap<String, Object> dayMap = new HashMap<>();
                if (info.mDate < first_date) {
                    break;
                }
                if (info.mDate > last_date) {
                    continue;
                }
                // index runs 0..6 from the week start; the point is stored under index + 1.
                index = ActivityHelper.daysBetween(first_date, info.mDate);
                dayMap.put("date", info.mDate);
                switch (dataType) {
                    case 1:
                        SqlBuilder.putRounded(info.getCaloriesRounded(), 1, dayMap, "value");
                        // Days with zero steps still get a value but are kept out of the max/min
                        // tracking.
                        if (info.getStepsTotal() != 0) {
                            if (valueLonger.update(info.getCaloriesRounded(), info.mDate, true)) {
                                maxActiveTime = index + 1;
                            }
                            if (valueShorter.update(info.getCaloriesRounded(), info.mDate, false)) {
                                minLeisureTime = index + 1;
                            }
                        }
                        break;
                    case 2:
                        // Unit 0 keeps the stored distance rounded to two places; any other unit
                        // scales it by 0.62137 first.
                        if (distanceUnit == 0) {
                            dayMap.put("value", LabelFormatter.round(
                                    info.getDistanceTotal(), 2));
                        } else {
                            SqlBuilder.putRounded((float) info.getDistanceTotal() * .62137f, 2,
                                    dayMap, "value");
                        }

                        if (info.getStepsTotal() != 0) {
                            if (valueLonger.update(info.getDistanceTotal(), info.mDate, true)) {
                                maxActiveTime = index + 1;
                            }
                            if (valueShorter.update(info.getDistanceTotal(), info.mDate, false)) {
                                minLeisureTime = index + 1;
                            }
                        }
                        break;
                    case 3:
                        SqlBuilder.putRounded(info.getSecondsTotal(), 0, dayMap, "value");

                        if (info.getStepsTotal() != 0) {
                            if (valueLonger.update(info.getSecondsTotal(), info.mDate, true)) {
                                maxActiveTime = index + 1;
                            }
                            if (valueShorter.update(info.getSecondsTotal(), info.mDate, false)) {
                                minLeisureTime = index + 1;
                            }
                        }
                        break;
                    case 4:
                        if (unit == null) {
                            unit = WaterUnit.Companion.fromIndex(DrinkWaterUtils.getSavedWaterUnit(context));
                        }

                        // The goal check uses the raw millilitre total against waterGoalMlValue,
                        // while the stored value is in the saved unit.
                        dayMap.put("goaled", info.getDistanceTotal() >= waterGoalMlValue);
                        SqlBuilder.putRounded(
                                WaterUnitOps.fromMl(info.getDistanceTotal(), unit), 2,
                                dayMap, "value");
                        break;
                    case 0:
                        dayMap.put("goaled", info.getStepsTotal() >= goalValue);
                        SqlBuilder.putRounded(info.getStepsTotal(), 0, dayMap, "value");

                        if (info.getStepsTotal() != 0) {
                            if (valueLonger.update(info.getStepsTotal(), info.mDate, true)) {
                                maxActiveTime = index + 1;
                            }
                            if (valueShorter.update(info.getStepsTotal(), info.mDate, false)) {
                                minLeisureTime = index + 1;
                            }
                        }
                        break;
                }

                // Weight (type 6) has no case in the week switch, so its points carry only date
                // and goalIndex until padding writes 0f. A second record for the same date
                // replaces the first one's point.
                dayMap.put("goalIndex", info.goalIndex);
                dataMap.put(index + 1, dayMap);
            }
        } else if (rangeType == 1) {
            // Moves to the first of the month. The label loop below then walks every day of it.
            startCalendar.set(Calendar.DATE, 1);
            start = startCalendar.getTimeInMillis();
            totalCount = startCalendar.getActualMaximum(Calendar.DATE);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(currentTime);
            // Taken from the month of currentTime, which is the same month as startCalendar, so it
            // matches totalCount until totalCount is reset to 31.
            realTotalCount = currentCalendar.getActualMaximum(Calendar.DATE);
            currentCalendar.set(Calendar.DATE, 1);
            long firstDate = ActivityHelper.millisToDate(currentCalendar.getTimeInMillis());
            // Adding a month then subtracting a day gives the last day; for example, from February
            // 1 of a leap year it steps to March 1, then to February 29.
            currentCalendar.add(Calendar.MONTH, 1);
            currentCalendar.add(Calendar.DATE, -1);
            long lastDate = ActivityHelper.millisToDate(currentCalendar.getTimeInMillis());

            xCount = 6;
            xStart = 2;
            xStrings = new ArrayList<>();
            Format formatDate = LabelFormatter.getDayFormat(context);
            for (int i = 0; i < totalCount; i++) {
                xStrings.add(i, formatDate.format(startCalendar.getTimeInMillis()));
                startCalendar.add(Calendar.DATE, 1);
            }

            isHistory = lastDate < current_date;
            if (!isHistory) {
                // For the current month, padding runs up to today's day of month.
                maxValidKey = current.get(Calendar.DATE);
            }

            int index = 0;
            // Set once a record newer than this month has been skipped; only weight charts read
            // it.
            boolean isOnly = false;//标示是否遇到过晚于本月的数据
            // Day part of the last date taken from its last two digits; for example, a month
            // ending on the 30th gives slot 30.
            int max = (int) (lastDate % 100);// 本月最后一天
            for (int j = 0, length = daySteps.size(); j < length; j++) {
                StepInfo info = daySteps.get(j);
                HashMap<String, Object> dayMap = new HashMap<>();

                // The first record older than the month ends the loop. For weight, when the month
                // has no points yet and a newer record was seen, that older weight fills slot 1 as
                // a line-only virtual point.
                if (info.mDate < firstDate) {
                    if (dataType == 6 && dataMap.isEmpty() && isOnly) {
                        // 本月没有体重值,需要向上一个月取数据
                        dayMap = new HashMap<>();
                        dayMap.put("isVirtualLineNoPoint", true);
                        float w_value = info.getMetricWeight();
                        if (distanceUnit == 0) {
                            dayMap.put("goaled", w_value >= weightGoalValue);
                            SqlBuilder.putRounded(w_value, 1, dayMap, "value");
                        } else {
                            float dispFloat = LabelFormatter.round(FloatUtil.toLbs(w_value), 1);
                            dayMap.put("goaled", dispFloat >= weightGoalValue);
                            dayMap.put("value", dispFloat);//最多保留一位小数
                        }
                        dataMap.put(1, dayMap);
                    }
                    break;
                }
                // Records newer than the month are skipped; isOnly remembers that one existed.
                if (info.mDate > lastDate) {
                    isOnly = true;
                    continue;
                }
                dayMap.put("date", info.mDate);
                // Day offset from the 1st; for example, the 5th gives index 4 and key 5.
                index = ActivityHelper.daysBetween(firstDate, info.mDate);
                switch (dataType) {
                    case 1:
                        SqlBuilder.putRounded(info.getCaloriesRounded(), 1, dayMap, "value");
                        if (info.getStepsTotal() != 0) {
                            if (valueLonger.update(info.getCaloriesRounded(), info.mDate, true)) {
                                maxActiveTime = index + 1;
                            }
                            if (valueShorter.update(info.getCaloriesRounded(), info.mDate, false)) {
                                minLeisureTime = index + 1;
                            }
                        }
                        break;
                    case 2:
                        if (distanceUnit == 0) {
                            dayMap.put("value", LabelFormatter.round(
                                    info.getDistanceTotal(), 2));
                        } else {
                            SqlBuilder.putRounded((float) info.getDistanceTotal() * 0.62137f, 2,
                                    dayMap, "value");
                        }

                        if (info.getStepsTotal() != 0) {
                            if (valueLonger.update(info.getDistanceTotal(), info.mDate, true)) {
                                maxActiveTime = index + 1;
                            }
                            if (valueShorter.update(info.getDistanceTotal(), info.mDate, false)) {
                                minLeisureTime = index + 1;
                            }
                        }
                        break;
                    case 3:

                        SqlBuilder.putRounded(info.getSecondsTotal(), 0, dayMap, "value");
                        if (info.getStepsTotal() != 0) {
                            if (valueLonger.update(info.getSecondsTotal(), info.mDate, true)) {
                                maxActiveTime = index + 1;
                            }
                            if (valueShorter.update(info.getSecondsTotal(), info.mDate, false)) {
                                minLeisureTime = index + 1;
                            }
                        }

                        break;
                    case 4:
                        dayMap.put("goaled", info.getDistanceTotal() >= waterGoalMlValue);
                        SqlBuilder.putRounded(
                                WaterUnitOps.fromMl(info.getDistanceTotal(), unit),
                                2, dayMap, "value");
                        break;
                    case 6:
                        float weight_value = info.getMetricWeight();
                        if (distanceUnit == 0) {
                            dayMap.put("goaled", weight_value >= weightGoalValue);
                            SqlBuilder.putRounded(weight_value, 1, dayMap, "value");
                        } else {
                            float dispFloat = LabelFormatter.round(FloatUtil.toLbs(weight_value), 1);
                            dayMap.put("goaled", dispFloat >= weightGoalValue);
                            dayMap.put("value", dispFloat);//最多保留一位小数
                        }
                        // Weight: if this day is before the month's last day, that slot is empty,
                        // and the newer neighbour lies in another month, then this newest in-month
                        // weight is copied to the last day. This virtual point carries the line to
                        // the month's end.
                        if (index + 1 < max && !dataMap.containsKey(max)) {
                            if (j > 0) {
                                StepInfo next = daySteps.get(j - 1);//前一个
                                boolean isTogether = ActivityHelper.isSameMonth(
                                        info.mDate, next.mDate);
                                if (!isTogether) {
                                    //需要构造一个本月最后一天的虚拟数据点
                                    HashMap<String, Object> lastMap = new HashMap<>();
                                    lastMap.put("isLastVirtualPoint", true);
                                    if (distanceUnit == 0) {
                                        lastMap.put("goaled", weight_value >= weightGoalValue);
                                        SqlBuilder.putRounded(weight_value, 1, lastMap, "value");
                                    } else {
                                        float dispFloat = LabelFormatter.round(FloatUtil.toLbs(weight_value), 1);
                                        lastMap.put("goaled", dispFloat >= weightGoalValue);
                                        lastMap.put("value", dispFloat);//最多保留一位小数
                                    }
                                    dataMap.put(max, lastMap);
                                    HashMap<String, Object> theInfo = dataMap.get(max);
                                    try {
                                        float realF = (Float) theInfo.get("value");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        break;
                    case 0:
                        dayMap.put("goaled", info.getStepsTotal() >= goalValue);
                        SqlBuilder.putRounded(info.getStepsTotal(), 0, dayMap, "value");
                        if (info.getStepsTotal() != 0) {
                            if (valueLonger.update(info.getStepsTotal(), info.mDate, true)) {
                                maxActiveTime = index + 1;
                            }
                            if (valueShorter.update(info.getStepsTotal(), info.mDate, false)) {
                                minLeisureTime = index + 1;
                            }
                        }
                        break;
                }

                // A later record for the same day overwrites this slot's map.
                dayMap.put("goalIndex", info.goalIndex);
                dataMap.put(index + 1, dayMap);
                // Weight: while slot 1 is empty, if the older neighbour is in another month, that
                // neighbour's weight fills slot 1 as a virtual start point. Later records in the
                // loop belong to older months and end it.
                if (dataType == 6 && !dataMap.containsKey(1)) {
                    if (j < length - 1) {
                        StepInfo prev = daySteps.get(j + 1);//后一个
                        boolean isTogether = ActivityHelper.isSameMonth(
                                info.mDate, prev.mDate);
                        if (!isTogether) {
                            //需要构造一个本月第一天的虚拟数据点
                            dayMap = new HashMap<>();
                            dayMap.put("isFirstVirtualPoint", true);
                            float weight_value = prev.getMetricWeight();
                            if (distanceUnit == 0) {
                                dayMap.put("goaled", weight_value >= weightGoalValue);
                                SqlBuilder.putRounded(weight_value, 1, dayMap, "value");
                            } else {
                                float dispFloat = LabelFormatter.round(FloatUtil.toLbs(weight_value), 1);
                                dayMap.put("goaled", dispFloat >= weightGoalValue);
                                dayMap.put("value", dispFloat);//最多保留一位小数
                            }
                            dataMap.put(1, dayMap);
                        }
                    }
                }
            }

        } else if (rangeType == 2) {
            // The day layout uses the day itself as start and always has 24 hourly slots.
            start = currentTime;
            totalCount = 24;
            realTotalCount = totalCount;
            xCount = 6;
            xStart = 6;
            xStrings = new ArrayList<>();
            Format formatTime = LabelFormatter.getHourFormat(context);
            for (int i = 0; i < totalCount; i++) {
                // Each label formats the start day at hour i, so labels follow the day's own
                // offsets.
                startCalendar.set(Calendar.HOUR_OF_DAY, i);
                long time = startCalendar.getTimeInMillis();
                xStrings.add(i, formatTime.format(time));
            }

            int index;
            // The day counts as history only when its date is before current_date; otherwise
            // padding stops at the current hour's slot.
            long firstDate = ActivityHelper.millisToDate(currentTime);
            isHistory = firstDate < current_date;
            if (!isHistory) {
                maxValidKey = current.get(Calendar.HOUR_OF_DAY) + 1;
            }
            for (int i = 0, length = daySteps.size(); i < length; i++) {
                StepInfo info = daySteps.get(i);
                // Only the record for this exact date is used; the break at the end of the body
                // stops after it.
                if (info.mDate != firstDate) {
                    continue;
                }

                Set<Integer> keys = info.mHourMap.keySet();
                // Each hour key becomes slot key + 1. The trackers are keyed by hourIdx, but the
                // slot recorded is still key + 1.
                for (int key : keys) {
                    HourInfo info1 = info.mHourMap.get(key);
                    if (info1 == null) {
                        continue;
                    }

                    HashMap<String, Object> hourMap = new HashMap<>();

                    index = key;
                    hourMap.put("hourIdx", info1.hourIdx);
                    switch (dataType) {
                        case 1:
                            if (info1.steps != 0) {
                                if (valueLonger.update(info1.calories, info1.hourIdx, true)) {
                                    maxActiveTime = index + 1;
                                }
                                if (valueShorter.update(info1.calories, info1.hourIdx, false)) {
                                    minLeisureTime = index + 1;
                                }
                            }

                            SqlBuilder.putRounded(info1.calories, 1, hourMap, "value");
                            break;
                        case 2:
                            if (info1.steps != 0) {
                                if (valueLonger.update(info1.distance, info1.hourIdx, true)) {
                                    maxActiveTime = index + 1;
                                }
                                if (valueShorter.update(info1.distance, info1.hourIdx, false)) {
                                    minLeisureTime = index + 1;
                                }
                            }

                            double dis_value = info1.distance;
                            if (distanceUnit == 0) {
                                SqlBuilder.putRounded(dis_value, 2, hourMap, "value");
                            } else {
                                float dispFloat = (float) dis_value * .62137f;
                                SqlBuilder.putRounded(dispFloat, 2, hourMap, "value");
                            }
                            break;
                        case 3:
                            if (info1.steps != 0) {
                                if (valueLonger.update(info1.cost_ms, info1.hourIdx, true)) {
                                    maxActiveTime = index + 1;
                                }
                                if (valueShorter.update(info1.cost_ms, info1.hourIdx, false)) {
                                    minLeisureTime = index + 1;
                                }
                            }

                            // Duration is tracked in milliseconds but stored as whole seconds,
                            // like the day totals in other layouts.
                            SqlBuilder.putRounded(info1.cost_ms / 1000L, 0, hourMap, "value");
                            break;
                        case 4:
                            if (unit == null) {
                                unit = WaterUnit.Companion.fromIndex(DrinkWaterUtils.getSavedWaterUnit(context));
                            }

                            hourMap.put("value", LabelFormatter.round(
                                    WaterUnitOps.fromMl(info1.distance, unit), 2));
                            break;
                        case 0:
                            if (info1.steps != 0) {
                                if (valueLonger.update(info1.steps, info1.hourIdx, true)) {
                                    maxActiveTime = index + 1;
                                }
                                if (valueShorter.update(info1.steps, info1.hourIdx, false)) {
                                    minLeisureTime = index + 1;
                                }
                            }
                            SqlBuilder.putRounded(info1.steps, 0, hourMap, "value");
                            break;
                    }

                    dataMap.put(index + 1, hourMap);
                }
                break;
            }
        } else if (rangeType == 3) {
            // Moves to January 1; the label loop then advances one month per slot.
            startCalendar.set(Calendar.DAY_OF_YEAR, 1);
            start = startCalendar.getTimeInMillis();
            totalCount = 12;
            realTotalCount = totalCount;
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(currentTime);
            currentCalendar.set(Calendar.DAY_OF_YEAR, 1);

            // 本年第一天
            long firstDate = ActivityHelper.millisToDate(currentCalendar.getTimeInMillis());
            currentCalendar.add(Calendar.YEAR, 1);
            currentCalendar.add(Calendar.DAY_OF_YEAR, -1);
            // 本年最后一天
            long lastDate = ActivityHelper.millisToDate(currentCalendar.getTimeInMillis());

            xCount = 2;
            xStart = 0;
            xStrings = new ArrayList<>();
            Format formatDate = LabelFormatter.getMonthFormat(context);
            for (int i = 0; i < totalCount; i++) {
                String value = formatDate.format(startCalendar.getTimeInMillis());
                xStrings.add(i, value);
                startCalendar.add(Calendar.MONTH, 1);
            }

            isHistory = lastDate < current_date;
            if (!isHistory) {
                maxValidKey = current.get(Calendar.MONTH) + 1;
            }

            double sum = 0;
            long valueSize = 0;
            int index;
            // Highest month seen so far; the December virtual point only follows the average of
            // this month.
            int lastMonth = 0;//本年已记录的最大月份
            int aTotalCount = 0;//体重统计,本年记录了几个体重
            boolean isOnly = false;//标示是否遇到过晚于本年的数据
            HashMap<Integer, Double> valueMap = new HashMap<>();// key为月份
            HashMap<Integer, Boolean> hasDataMap = new HashMap<>();// key为月份
            float sumWeight = 0;//上一年度末月的体重总和
            int weightDays = 0;//上一年度末月的体重条数
            int lastWeightMonth = 0;//上一年度末月
            // Month part of lastDate, read from digits three and four from the right, normally 12.
            int max = (int) ((lastDate % 10000) / 100);// 本年最后一个月

            for (int i = 0, size = daySteps.size(); i < size; i++) {
                StepInfo info = daySteps.get(i);
                if (info.mDate < firstDate) {
                    // Non-weight charts, and weight charts with no record in this year, stop at
                    // the first older record. For weight, the older value becomes a line-only
                    // point in slot 1 if a newer-than-year record was seen.
                    if (dataType != 6 || aTotalCount <= 0) {
                        if (dataType == 6 && aTotalCount == 0 && isOnly) {
                            // 本年没有体重值,需要向上一个年度取数据
                            HashMap<String, Object> monthMap = new HashMap<>();
                            monthMap.put("isVirtualLineNoPoint", true);
                            float w_value = info.getMetricWeight();
                            if (distanceUnit == 0) {
                                monthMap.put("goaled", w_value >= weightGoalValue);
                                SqlBuilder.putRounded(w_value, 1, monthMap, "value");
                            } else {
                                float dispFloat = LabelFormatter.round(FloatUtil.toLbs(w_value), 1);
                                monthMap.put("goaled", dispFloat >= weightGoalValue);
                                monthMap.put("value", dispFloat);//最多保留一位小数
                            }
                            dataMap.put(1, monthMap);
                        }
                        break;
                    }

                    // 1月没有真实数据时,用上一年度末月的平均体重补记1月的虚拟点(负值)
                    Double firstValue = valueMap.get(1);
                    if (!valueMap.containsKey(1) || (firstValue != null && firstValue < 0)) {
                        int month = (int) ((info.mDate % 10000) / 100);
                        float w_value = info.getMetricWeight();
                        if (distanceUnit != 0) {
                            w_value = LabelFormatter.round(FloatUtil.toLbs(w_value), 1);
                        }
                        // When a record from a second older month appears, the first month's
                        // average is final and the loop ends. For example, 60 and 62 in one month
                        // store -61.0.
                        if (lastWeightMonth != 0 && lastWeightMonth != month) {
                            valueMap.put(1, -(double) LabelFormatter.round(
                                    divide(sumWeight, weightDays), 1));
                            break;
                        }
                        sumWeight += w_value;
                        weightDays++;
                        valueMap.put(1, -(double) LabelFormatter.round(
                                divide(sumWeight, weightDays), 1));
                        lastWeightMonth = month;
                    }
                    continue;
                }
                if (info.mDate > lastDate) {
                    isOnly = true;
                    continue;
                }

                // One number per record in display units; it is summed per month, or averaged per
                // month for weight.
                double value = 0;
                switch (dataType) {
                    case 0:
                        value = info.getStepsTotal();
                        break;
                    case 1:
                        value = info.getCaloriesTotal();
                        break;
                    case 2:
                        if (distanceUnit == 0) {
                            value = info.getDistanceTotal();

                        } else {
                            float dispFloat = (float) info.getDistanceTotal() * .62137f;
                            value = (double) dispFloat;
                        }
                        break;
                    case 3:
                        value = info.getSecondsTotal();
                        break;
                    case 4:
                        value = (double) LabelFormatter.round(
                                WaterUnitOps.fromMl(info.getDistanceTotal(), unit), 2);
                        break;
                    case 6:
                        float w_value = info.getMetricWeight();
                        if (distanceUnit == 0) {
                            // Weight is rounded half-up to one decimal before it is summed.
                            value = BigDecimal.valueOf(w_value).setScale(1, RoundingMode.HALF_UP).doubleValue();
                        } else {
                            value = BigDecimal.valueOf(FloatUtil.toLbs(w_value)).setScale(1, RoundingMode.HALF_UP).doubleValue();
                        }
                        aTotalCount++;
                        break;
                    default:
                        break;
                }

                // Month 1..12 from the date number; it is also the map key.
                index = (int) ((info.mDate % 10000) / 100);
                // 记录截止到当月第几月有数据
                lastMonth = Math.max(lastMonth, index);

                // Only months with nonzero steps take part in the max/min tracking later.
                if (info.getStepsTotal() != 0) {
                    hasDataMap.put(index, true);
                }

                // First record of a month (the newest, given the order). For weight it also
                // restarts the running sum and count.
                if (valueMap.get(index) == null) {
                    if (dataType == 6) {
                        valueSize = 1;
                        sum = value;
                    }
                    valueMap.put(index, value);
                    // Weight: if the last month is empty and the newer neighbour lies in another
                    // year, this newest in-year value is stored negated at max as the end-of-year
                    // virtual point.
                    if (dataType == 6 && !valueMap.containsKey(max) && i > 0) {
                        StepInfo next = daySteps.get(i - 1);//前一个
                        boolean isTogether = ActivityHelper.isSameYear(
                                info.mDate, next.mDate);
                        if (!isTogether) {
                            //本年最后一个月的虚拟点(负值)
                            valueMap.put(max, -value);
                        }
                    }
                } else {
                    // Weight keeps a running average: the one-decimal sum divided by the count,
                    // rounded again. For example, 60.0 then 61.5 gives 121.5 / 2 = 60.75, which is
                    // stored as 60.8.
                    if (dataType == 6) {
                        valueSize++;
                        sum = CommonUtils5.preciseAdd(sum, value);
                        double finalValue = BigDecimal.valueOf(divide(
                                        BigDecimal.valueOf(sum).setScale(1, RoundingMode.HALF_UP).doubleValue(),
                                        valueSize))
                                .setScale(1, RoundingMode.HALF_UP).doubleValue();
                        valueMap.put(index, finalValue);

                        // While the newest month keeps averaging, a still-virtual (negative)
                        // last-month point is updated to match it.
                        if (index == lastMonth && index < max && valueMap.containsKey(max)) {
                            Double realF = valueMap.get(max);
                            if (realF != null && realF < 0) {//虚拟点随最新月份的平均值更新
                                valueMap.put(max, -finalValue);
                            }
                        }
                    } else {
                        valueMap.put(index, valueMap.get(index) + value);
                    }
                }
            }

            currentCalendar.set(Calendar.DATE, 1);
            Set<Integer> itMouths = valueMap.keySet();
            // Turns the per-month totals into points; only months with a value get one before
            // padding.
            for (int month : itMouths) {
                HashMap<String, Object> monthMap = new HashMap<>();
                monthMap.put("month", month);
                Double realF = valueMap.get(month);
                //该月是否有活动数据
                boolean monthHasData = false;
                if (hasDataMap.containsKey(month)) {
                    monthHasData = hasDataMap.get(month);
                }
                double value = 0;
                if (realF != null) {
                    value = realF;
                }

                switch (dataType) {
                    case 1:
                        SqlBuilder.putRounded(value, 1, monthMap, "value");
                        if (monthHasData) {
                            if (valueLonger.update(value, month, true)) {
                                maxActiveTime = month;
                            }
                            if (valueShorter.update(value, month, false)) {
                                minLeisureTime = month;
                            }
                        }
                        break;
                    case 2:
                        if (monthHasData) {
                            if (valueLonger.update(value, month, true)) {
                                maxActiveTime = month;
                            }
                            if (valueShorter.update(value, month, false)) {
                                minLeisureTime = month;
                            }
                        }
                        SqlBuilder.putRounded(value, 2, monthMap, "value");
                        break;
                    case 0:
                    case 3:
                        SqlBuilder.putRounded(value, 0, monthMap, "value");
                        if (monthHasData) {
                            if (valueLonger.update(value, month, true)) {
                                maxActiveTime = month;
                            }
                            if (valueShorter.update(value, month, false)) {
                                minLeisureTime = month;
                            }
                        }
                        break;
                    case 4:
                        SqlBuilder.putRounded(value, 2, monthMap, "value");
                        break;
                    case 6:
                        // The sign is the only virtual marker: January becomes a first point, any
                        // other month a last point, and the stored value is made positive.
                        if (value < 0) {//负值表示虚拟数据点
                            boolean isFistMonth = month == 1;
                            if (isFistMonth) {
                                monthMap.put("isFirstVirtualPoint", true);
                            } else {
                                monthMap.put("isLastVirtualPoint", true);
                            }
                            value = -value;
                        }
                        SqlBuilder.putRounded(value, 1, monthMap, "value");
                        monthMap.put("goaled", value >= weightGoalValue);
                        break;
                }

                dataMap.put(month, monthMap);
            }
        }

        // Pads slots 1..maxCount with empty maps and forces "value" to 0f where it is missing or
        // not a Float. For example, a current week on its third day pads slots 1 to 3 and leaves
        // later slots absent.
        int maxCount = isHistory ? totalCount : maxValidKey;
        for (int i = 0; i < maxCount; i++) {
            HashMap<String, Object> info = dataMap.get(i + 1);
            if (info == null) {
                info = new HashMap<>();
                dataMap.put(i + 1, info);
            }

            Object stepObj = info.get("value");
            if (stepObj == null || !(stepObj instanceof Float)) {
                info.put("value", 0f);
            }
        }

        // Largest value over all points; duration is compared in minutes, so 5400 seconds counts
        // as 90.
        float max = 0;
        Set<Integer> keys = dataMap.keySet();
        for (int key : keys) {
            float value = (float) dataMap.get(key).get("value");
            if (dataType == 3) {
                value = LabelFormatter.round(value / 60f, 0);
            }
            max = Math.max(max, value);
        }

        float minValue = 0f;
        // Water: week, month and year axes reach at least the goal; the day axis uses the goal
        // only when every hour is zero.
        if (dataType == 4) {
            if (rangeType != 2) {
                max = Math.max(waterGoalValue, max);
            } else if (max <= 0) {
                max = waterGoalValue;
            }
        } else if (dataType == 6) {
            // Weight: outside the day chart the bounds come from the static extremes on
            // WeightReportDetailActivity, converted to pounds when unit is 1. The goal then raises
            // the top and, when positive, lowers the bottom.
            if (rangeType != 2) {
                float maxF = WeightReportDetailActivity.maxWeightValue;
                float minF = WeightReportDetailActivity.minWeightValue;
                boolean dataAdealToTwoYear = StepUtils.widgetsFeatureFlag;
                if (distanceUnit == 1) {
                    if (maxF > 0) {
                        maxF = LabelFormatter.round(FloatUtil.toLbs(maxF), 1);
                    }
                    if (minF > 0) {
                        minF = LabelFormatter.round(FloatUtil.toLbs(minF), 1);
                    }
                }
                max = Math.max(weightGoalValue, maxF);
                if (weightGoalValue > 0) {
                    minF = Math.min(weightGoalValue, minF);
                }
                minValue = minF;
            } else if (max <= 0) {
                max = weightGoalValue;
            }
        } else {
            // Other types raise the axis to the target line when one is set.
            if (target != 0) {
                max = Math.max(target, max);
            }
        }

        if (dataType == 4) {
            // Water adds 30% headroom and rounds a quarter of it up before multiplying by four
            // again.
            this.maxY = (long) (AppUtils.roundUpScale(max * 1.3f / 4f) * 4f);
            maxValueY = (long) max;
        } else if (dataType == 6) {
            // Weight pads the top by 20% and the bottom by 20% and splits the span into four. For
            // example, max 70 and minValue 60 give 84 and 48, a step of 9.0, so minY is 48 and
            // maxY is 36.
            int maxY = (int) Math.ceil(max * 1.2f);
            int minY = (int) Math.floor(minValue * 0.8f);
            double valueYuInt = divide(maxY - minY, 4.0);
            boolean dataAdealToTwoYear = StepUtils.widgetsFeatureFlag;
            // A step of at most 1 fixes maxY at 4 and centres minY. For example, max 3 and
            // minValue 1 give (1 + 3) / 2 - 2 = 0.
            if (valueYuInt <= 1) {
                double temp = Math.round(max);
                this.maxY = 4;
                this.minY = (int) ((Math.floor(minValue) + temp) / 2) - 2;
            } else {
                this.minY = minY;
                this.maxY = Math.round(valueYuInt) * 4;
            }
        } else {
            // The day chart uses a plain ceiling and the other layouts use roundUpScale; maxY adds
            // 30%. For example, a step chart with all zeros floors at 100, so maxY is 130.
            maxValueY = calcMaxValueY(dataType, max, rangeType != 2);
            this.maxY = (long) (maxValueY * 1.3f);
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;

        Typeface mTypeface = FontManager.getInstance().getTypeface();
        // 计算包含图表左竖坐标宽度的左独立宽度
        Paint textPaint = new Paint();
        textPaint.setTypeface(mTypeface);
        // Axis label text is 12sp, and the user's font scale is capped at 1.3 so large system
        // fonts cannot widen the label column without limit.
        float textSize = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 12f, context.getResources().getDisplayMetrics());
        float textScale = Math.min(1.3f, context.getResources().getConfiguration().fontScale);
        textSize *= textScale;
        textPaint.setTextSize(textSize);
        // Months always divide the width by 31 slots, so slot width does not change with month
        // length.
        if (rangeType == 1) {
            this.totalCount = 31;
        }

        dmWidth = dm.widthPixels;
        // The label column fits the sample text "8888.8" plus 8dp.
        titleWidth = (int) (textPaint.measureText("8888.8") + 8 * density);
        itemXStart = (int) (12 * density);
        // Width left after the label column, a 12dp start and 14dp, divided evenly; integer
        // division drops the remainder pixels.
        itemWidth = (dm.widthPixels - titleWidth - itemXStart - UiUtils.dpToPx(14)) / totalCount;
    }

    /**
     * Walks records in list order and returns the first one with any hour key, set to its date at
     * the highest hour. It returns null when no record has hours, so with newest-first input it is
     * the latest logged hour.
     */
    public static Calendar latestHourCalendar(ArrayList<StepInfo> daySteps) {
        for (StepInfo info : daySteps) {
            int last = -1;
            Set<Integer> hours = info.mHourMap.keySet();
            for (int hour : hours) {
                if (hour > last) {
                    last = hour;
                }
            }

            if (last >= 0) {
                Calendar result = ActivityHelper.dateToCalendar(info.mDate);
                result.set(Calendar.HOUR_OF_DAY, last);
                return result;
            }
        }

        return null;
    }

    public final boolean isFullMode() {
        return fullMode;
    }

    /**
     * Returns the map the constructor filled, so changes by a caller are seen by every later
     * reader.
     */
    public final LinkedHashMap getDataMap() {
        return dataMap;
    }

    public final ArrayList getXStrings() {
        return xStrings;
    }

    public final int getXCount() {
        return xCount;
    }

    public final int getXStart() {
        return xStart;
    }

    public final int getRangeType() {
        return rangeType;
    }

    public final int getDataType() {
        return dataType;
    }

    public final long getEndDate() {
        return endDate;
    }

    /** The first moment of the range (same as {@link #getStart()}). */
    public final long getRangeStart() {
        return start;
    }

    /** The chart points by index (same as {@link #getDataMap()}). */
    public final LinkedHashMap getPoints() {
        return dataMap;
    }

    public final long getStart() {
        return start;
    }

    public final long getMaxDataDate() {
        return maxDataDate;
    }

    public final float getTarget() {
        return target;
    }

    public final long getMaxY() {
        return maxY;
    }

    public final long getMinY() {
        return minY;
    }

    public final long getMaxValueY() {
        return maxValueY;
    }

    /**
     * Empty unless a week chart covering today was built.
     */
    public final String getTodayWeekString() {
        return mTodayWeekString;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    // 月线该月实际有多少天
    public final int getRealTotalCount() {
        return realTotalCount;
    }

    public final float getDensity() {
        return density;
    }

    public final int getTitleWidth() {
        return titleWidth;
    }

    public final int getItemXStart() {
        return itemXStart;
    }

    public final int getItemWidth() {
        return itemWidth;
    }

    /**
     * In the year layout this is a month number 1..12; elsewhere it is a 1-based slot.
     */
    public final int getMaxActiveTime() {
        return maxActiveTime;
    }

    public final int getMinLeisureTime() {
        return minLeisureTime;
    }

    // averages of the chart values
    private static double divide(double a, double b) {
        // Returns 0 instead of dividing by zero; for example, a weight average over zero records
        // gives 0.
        return b == 0 ? 0 : a / b;
    }

    /**
     * The top of the value axis (before its headroom): the largest value rounded up, at least a small
     * floor per data type so an empty range still draws a scale (steps 100, kcal and minutes 10, km 1).
     */
    private static long calcMaxValueY(int dataType, float max, boolean roundUp) {
        // Water and weight never call this, since their scales are set in their own branches.
        long floor;
        switch (dataType) {
            case 0:
                floor = 100;
                break;
            case 2:
                floor = 1;
                break;
            default:
                floor = 10;
                break;
        }
        // For example, a maximum of 12.2 with roundUp false gives 13, while true leaves the
        // rounding to AppUtils.roundUpScale.
        long top = roundUp ? AppUtils.roundUpScale(max) : (long) Math.ceil(max);
        return Math.max(top, floor);
    }
}
