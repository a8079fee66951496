/*
 * Draws one month as a calendar grid of a narrow weekday header row above six week rows of
 * CalendarCellView. setData lays each day of a ChartData into the grid, shifted by the weekday of
 * the month's first day relative to weekStart. It also gives each day a count, a ratio and a shape
 * code, and groups each week's consecutive positive-ratio days into segments. handleItemClick,
 * limited to one run per second, refreshes cell selection and then, through the listener's adapter
 * callback, sends a ChartRequest for the tapped day. animateSelection chains animators over
 * selected cells, using the static CalendarDay.lastTarget that setData writes.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.chart.ChartData;

public final class CalendarChartView extends LinearLayout {

    /**
     * Last data applied; setData compares against it and, when equal, only refreshes selection
     * instead of rebuilding cells.
     */
    public ChartData chartData;
    /**
     * Density-independent units; getRealWidth scales it by density and subtracts it once per side.
     */
    public int horizonPadding;
    public DisplayMetrics displayMetrics;
    /**
     * Screen density, used to turn the 24 and 44 unit row heights into pixels.
     */
    public float scale;
    /**
     * The selection animation in progress; animateSelection cancels and replaces it.
     */
    public AnimatorSet animatorSet;
    /**
     * Passed to every cell's setCanSelect and reused as allowMultiSelect when setData gets equal
     * data; it also decides whether empty week rows keep their space.
     */
    public boolean selectable;
    public UpdateListener updateListener;
    /**
     * Wall-clock time of the last handleItemClick that got past the one-second throttle.
     */
    public long lastUpdateTime;
    /**
     * Seven labels where index 0 is Sunday through 6 Saturday, as built in buildRows.
     */
    public String[] dayLabels;
    /**
     * Offset of the first column's weekday from Sunday; setDayLabels and setData both index with
     * it.
     */
    public int weekStart;
    /**
     * Index 0 holds the TextView header, 1 to 6 the week rows of CalendarCellView; the casts
     * elsewhere depend on this layout.
     */
    public LinearLayout[] rows;
    public int visibleRows;
    /**
     * Holds the highest visible week row index from the previous setData, not a day total; setData
     * compares it to decide on a relayout.
     */
    public int dayCount;

    public CalendarChartView(Context context) {
        super(context);
        // Rows are built here so that rows, scale and the header labels exist before any other
        // method runs.
        buildRows(context);
    }

    /** A header row of weekday initials, then six week rows of seven day cells. */
    private void buildRows(Context context) {
        setOrientation(VERTICAL);
        displayMetrics = context.getResources().getDisplayMetrics();
        scale = displayMetrics.density;
        // One header plus six weeks covers any month, since 31 days starting in the last column
        // span six week rows.
        rows = new LinearLayout[7];
        for (int rowIndex = 0; rowIndex < rows.length; rowIndex++) {
            LinearLayout row = new LinearLayout(context);
            rows[rowIndex] = row;
            row.setOrientation(HORIZONTAL);
            // For example at density 2.0 the header is 48 px tall and each week row 88 px.
            int height = (int) ((rowIndex == 0 ? 24 : 44) * scale);
            for (int col = 0; col < 7; col++) {
                View cell;
                if (rowIndex == 0) {
                    TextView label = new TextView(context);
                    label.setGravity(android.view.Gravity.CENTER);
                    label.setTextSize(12f);
                    label.setTextColor(0x99FFFFFF);
                    cell = label;
                } else {
                    cell = new CalendarCellView(context);
                }
                // Zero width with weight 1 splits each row's width evenly across its seven
                // children.
                row.addView(cell, new LinearLayout.LayoutParams(0, height, 1f));
            }
            addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // ICU's getWeekdays array is indexed by the Calendar day constants with slot 0 unused, so
        // copying 1 to 8 yields Sunday through Saturday at 0 to 6.
        String[] labels = android.icu.text.DateFormatSymbols.getInstance().getWeekdays(
                android.icu.text.DateFormatSymbols.STANDALONE, android.icu.text.DateFormatSymbols.NARROW);
        setDayLabels(StepUtils.getFirstDayOfWeek(context), java.util.Arrays.copyOfRange(labels, 1, 8));
    }

    /**
     * 获取实际布局宽度
     * @return 实际布局宽度
     */
    private int getRealWidth() {
        DisplayMetrics dm = displayMetrics;
        return (int) (dm.widthPixels - horizonPadding * dm.density * 2);
    }

    /**
     * autoSelect gates the callback and adapter refresh, allowMultiSelect gates the cell refresh
     * and its early return. selectedItem must be non-null whenever autoSelect is true and both a
     * listener and a callback are set, because its time is read before anything else is checked.
     */
    public final void handleItemClick(boolean autoSelect, boolean allowMultiSelect, CalendarDay selectedItem) {
        long now = System.currentTimeMillis();
        // Calls less than 1000 ms after the last accepted one are dropped, including those made by
        // setData; for example with a last call at 10000, a call at 10600 returns and one at 11000
        // proceeds.
        if (now - lastUpdateTime < 1000) return;
        lastUpdateTime = now;

        boolean hasSelection = false;

        if (allowMultiSelect) {
            for (int rowIndex = 1; rowIndex < rows.length; rowIndex++) {
                for (int col = 0; col < 7; col++) {
                    CalendarCellView cell = (CalendarCellView) rows[rowIndex].getChildAt(col);
                    // Cells whose own visibility isn't VISIBLE are neither refreshed nor counted.
                    if (cell.getVisibility() != View.VISIBLE) continue;
                    // refreshState runs before the OR, so every visible cell is refreshed even
                    // after an earlier one reported a selection.
                    boolean selected = cell.refreshState(true);
                    hasSelection = hasSelection || selected;
                }
            }
        }

        // In multi-select mode nothing further happens unless at least one visible cell reports a
        // selection; otherwise this check is skipped.
        if (allowMultiSelect && !hasSelection) {
            return;
        }

        if (autoSelect && updateListener != null) {
            ChartData data = chartData;
            // The listener is cast to ChartHolder, so setOnUpdateListener must be given one or
            // this throws ClassCastException.
            ChartHolder holder = (ChartHolder) updateListener;
            ChartAdapter adapter = holder.adapter;
            MonthItemClick callback = adapter.callback;
            if (callback != null) {
                holder.getAdapterPosition();
                // Kind 24 treats the host as a plain Context and every other kind as a
                // BaseActivity; both branches otherwise run the same steps.
                switch (callback.kind) {
                    case 24: {
                        Context context = (Context) callback.host;
                        MainComboDialog dialog = (MainComboDialog) callback.dialog;
                        MainComboDialogCompanion companion = MainComboDialog.Companion;
                        long reportTimestamp = DateUtils.toCalendar(selectedItem.timeMillis).getTimeInMillis();
                        // Without chart data no request or event is sent, but break only leaves
                        // the switch, so the adapter is still notified.
                        if (data == null) {
                            break;
                        }
                        String cacheKey = MainComboDialog.comboCacheKey;
                        // Builds a non-monthly request for the tapped day, keyed by
                        // MainComboDialog's combo cache key.
                        ChartRequest request = new ChartRequest(context, data, 0);
                        request.isMonthly = false;
                        request.handler = 0;
                        request.reportTimestamp = reportTimestamp;
                        request.cacheKey = cacheKey;
                        request.useDefaultMessage = true;
                        request.send();
                        FinishListener comboInfo = dialog.comboInfo;
                        // The analytics event goes out only when the dialog holds combo info,
                        // labelled by buildTrackingKey.
                        if (comboInfo == null) {
                            break;
                        }
                        util.Analytics.sendEventWithLabel(context, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), dialog.buildTrackingKey(comboInfo));
                        break;
                    }
                    default: {
                        BaseActivity activity = (BaseActivity) callback.host;
                        MainComboDialog dialog = (MainComboDialog) callback.dialog;
                        MainComboDialogCompanion companion = MainComboDialog.Companion;
                        long reportTimestamp = DateUtils.toCalendar(selectedItem.timeMillis).getTimeInMillis();
                        if (data == null) {
                            break;
                        }
                        String cacheKey = MainComboDialog.comboCacheKey;
                        ChartRequest request = new ChartRequest(activity, data, 0);
                        request.isMonthly = false;
                        request.handler = 0;
                        request.reportTimestamp = reportTimestamp;
                        request.cacheKey = cacheKey;
                        request.useDefaultMessage = true;
                        request.send();
                        FinishListener comboInfo = dialog.comboInfo;
                        if (comboInfo == null) {
                            break;
                        }
                        util.Analytics.sendEventWithLabel(activity, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), dialog.buildTrackingKey(comboInfo));
                        break;
                    }
                }
            }

            // Runs whenever autoSelect is true and a listener is set, even when there is no
            // callback or a branch broke early.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * start and end are compared with each day's timeMillis, which setData fills from
     * DateUtils.getCalendarDay, so they must use that unit. Days before start are skipped. In
     * inclusive mode every later day is added up to and including the first whose shape is 1 or 3;
     * after that, and always in non-inclusive mode, only days up to end are added. For example,
     * inclusive with a shape-3 day on the 7th collects the 5th to 7th outright, then later days
     * only while at most end.
     */
    public final ArrayList getItemsInRange(long start, long end, boolean inclusive) {
        ArrayList<CalendarCellView> result = new ArrayList<>();
        boolean hitEnd = false;

        for (int rowIndex = 1; rowIndex < rows.length; rowIndex++) {
            ViewGroup week = (ViewGroup) rows[rowIndex];

            for (int col = 0; col < week.getChildCount(); col++) {
                CalendarCellView cell = (CalendarCellView) week.getChildAt(col);
                CalendarDay item = cell.getData();
                if (item == null) continue;

                if (item.timeMillis < start) continue;

                if (inclusive && !hitEnd) {
                    result.add(cell);
                } else if (item.timeMillis <= end) {
                    result.add(cell);
                }

                if (item.shape == 3 || item.shape == 1) {
                    hitEnd = true;
                }
            }
        }

        return result;
    }

    /**
     * Column col shows dayLabels[(col + weekStartDay) mod 7] with a single wrap; for example
     * weekStartDay 1 puts Monday in column 0 and wraps column 6 to index 0, Sunday. labels needs
     * seven entries. Equal data makes setData return early, so a new week start only moves cells
     * once different data arrives.
     */
    public final void setDayLabels(int weekStartDay, String[] labels) {
        dayLabels = labels;
        weekStart = weekStartDay;

        for (int col = 0; col < 7; col++) {
            TextView cell = (TextView) rows[0].getChildAt(col);
            int index = col + weekStartDay;
            index = (index < 7) ? index : index - 7;
            cell.setText(dayLabels[index]);
        }
    }

    /**
     * Always runs an 800 ms first phase (mode 0) over all given cells, then follow-up phases over
     * the cells that reached the target, and ends with a listener over all given cells.
     */
    public final void animateSelection(ArrayList selectedCells) {
        // The old set is cancelled first so two sets never drive the same cells at once.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        ValueAnimator rowAnimator = ValueAnimator.ofFloat(0, 1);
        rowAnimator.setDuration(800);
        rowAnimator.addUpdateListener(new CellAnimationUpdater(0, selectedCells));

        ArrayList<CalendarCellView> valid = new ArrayList<>(selectedCells.size());
        int roundedCount = 0;

        // Only cells whose count reached the current target take part in the follow-up animation
        for (int i = 0; i < selectedCells.size(); i++) {
            CalendarCellView cell = (CalendarCellView) selectedCells.get(i);
            CalendarDay item = cell.getData();
            // CalendarDay.lastTarget is written by setData, so this should run after the data it
            // compares against has been set.
            if (item.count < CalendarDay.lastTarget) continue;

            if (item.shape == 1 || item.shape == 2) {
                roundedCount++;
            }
            valid.add(cell);
        }

        ValueAnimator itemAnimator = null;
        ValueAnimator fadeAnimator = null;

        if (!valid.isEmpty()) {
            // For example three qualifying cells with exactly one of shape 1 or 2 get one 200 ms
            // linear animator running from 0 to 3; any other mix, or a single cell, gets two 250
            // ms phases in modes 2 and 3.
            if (roundedCount == 1 && valid.size() > 1) {
                fadeAnimator = ValueAnimator.ofFloat(0, valid.size());
                fadeAnimator.setDuration(200);
                fadeAnimator.setInterpolator(new LinearInterpolator());
                fadeAnimator.addUpdateListener(new CellAnimationUpdater(1, valid));
            } else {
                itemAnimator = ValueAnimator.ofFloat(0, 1);
                itemAnimator.setDuration(250);
                itemAnimator.addUpdateListener(new CellAnimationUpdater(2, valid));

                fadeAnimator = ValueAnimator.ofFloat(0, 1);
                fadeAnimator.setDuration(250);
                fadeAnimator.addUpdateListener(new CellAnimationUpdater(3, valid));
            }
        }

        animatorSet = new AnimatorSet();

        // The phases run one after another: the first phase, then the two 250 ms phases or the
        // single 200 ms phase when present.
        if (itemAnimator != null && fadeAnimator != null) {
            animatorSet.playSequentially(rowAnimator, itemAnimator, fadeAnimator);
        } else if (fadeAnimator != null) {
            animatorSet.playSequentially(rowAnimator, fadeAnimator);
        } else {
            animatorSet.playSequentially(rowAnimator);
        }

        animatorSet.addListener(new CellAnimationEndListener(selectedCells, 0));

        animatorSet.start();
    }

    /**
     * newData must be non-null. If it equals the current data only the selection is refreshed,
     * subject to the one-second throttle.
     */
    public void setData(ChartData newData) {
        if (newData.equals(this.chartData)) {
            handleItemClick(false, selectable, null);
            return;
        }
        this.chartData = newData;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.chartData.getStart());
        // DAY_OF_WEEK counts Sunday as 1, so this gives the number of leading blank cells; a month
        // starting Wednesday (4) with weekStart 1 gives 2, and one starting Sunday with weekStart
        // 1 gives -1, which wraps to 6.
        int firstDayOffset = calendar.get(7) - (weekStart + 1);
        if (firstDayOffset < 0) {
            firstDayOffset += 7;
        }
        // The change check reads the static value before overwriting it; the static is shared by
        // every instance, and the cast drops any fraction of the target.
        boolean targetChanged = CalendarDay.lastTarget != (int) this.chartData.getTarget();
        CalendarDay.lastTarget = (int) this.chartData.getTarget();
        DateUtils.clearCache();
        // lastVisibleRow tracks the highest week row holding days, and dayIndex counts cells
        // across all six weeks.
        int lastVisibleRow = 0;
        int dayIndex = 0;

        for (int rowIndex = 1; rowIndex < rows.length; rowIndex++) {
            ViewGroup week = rows[rowIndex];
            ArrayList<Integer> runLengths = new ArrayList<>();
            boolean hasDays = false;
            int runLength = 0;
            boolean startCap = false;
            boolean endCap = false;

            for (int col = 0; col < 7; col++) {
                CalendarCellView cell = (CalendarCellView) week.getChildAt(col);
                cell.setCanSelect(selectable);
                int dayNumber;
                // A cell gets a day when it is past the leading blanks and its zero-based day
                // number is below getRealTotalCount; for example offset 2 and 30 days fill cells 2
                // to 31. The number is then made 1-based to key the data map.
                if (dayIndex >= firstDayOffset && (dayNumber = dayIndex - firstDayOffset) < this.chartData.getRealTotalCount()) {
                    LinkedHashMap dataMap = this.chartData.getDataMap();
                    dayNumber++;
                    HashMap dayValues = (HashMap) dataMap.get(dayNumber);
                    int count;
                    float ratio;
                    if (dayValues != null) {
                        // Count and ratio come from two entries of the day's map; a missing map or
                        // entry gives zero.
                        Float countValue = (Float) dayValues.get(StringDecoder.decode("", ""));
                        count = countValue != null ? countValue.intValue() : 0;
                        Float ratioValue = (Float) dayValues.get(StringDecoder.decode("", ""));
                        if (ratioValue != null) {
                            ratio = ratioValue;
                        } else {
                            ratio = 0.0F;
                        }
                    } else {
                        ratio = 0.0F;
                        count = 0;
                    }

                    // Days after the end date keep their count but get ratio 0.
                    if (DateUtils.getCalendarDay(calendar) > newData.getEndDate()) {
                        ratio = 0.0F;
                    }

                    int day = (int) DateUtils.getCalendarDay(calendar);
                    long endDate = newData.getEndDate();
                    CalendarDay item = new CalendarDay();
                    item.segmentIndex = 0;
                    item.segmentCount = 0;
                    // timeMillis receives the getCalendarDay value, not the calendar's epoch
                    // milliseconds.
                    item.timeMillis = day;
                    item.dayNumber = dayNumber;
                    item.count = count;
                    item.ratio = ratio;
                    item.weekDay = col + 1;
                    item.endDate = endDate;
                    long dayValue = day;
                    // Field 5 is DAY_OF_MONTH, so this is 30 for April or 29 for a leap-year
                    // February.
                    int daysInMonth = DateUtils.toCalendar(dayValue).getActualMaximum(5);
                    boolean isFirst = dayNumber == 1;
                    // A day counts as last when it ends the month or equals the end date.
                    boolean isLast = dayNumber == daysInMonth || endDate == dayValue;

                    // Shape of the cell's progress bar, decided by the ratio and its place in the month
                    int shape;
                    // Ratios 0 and 1 give shape 1. Ratios between 1 and 2 give 1 on a last day,
                    // else 2. Other whole ratios like 2.0 give 1 on the first day, else 3. Ratios
                    // below 1 give 0. Fractions above 2 give 1 when both first and last, 4 in
                    // mid-month, 3 on a last day and 2 on the first. For example 0.5 gives 0, and
                    // 2.5 gives 4 mid-month.
                    if (ratio != 1.0F && ratio != 0.0F) {
                        int whole = (int) ratio;
                        shape = 2;
                        if (whole != 1) {
                            if (whole == ratio) {
                                if (isFirst) {
                                    shape = 1;
                                } else {
                                    shape = 3;
                                }
                            } else if (!(ratio > 1.0F)) {
                                shape = 0;
                            } else if (isFirst && isLast) {
                                shape = 1;
                            } else if (!isFirst) {
                                if (!isLast) {
                                    shape = 4;
                                } else {
                                    shape = 3;
                                }
                            }
                        } else if (isLast) {
                            shape = 1;
                        }
                    } else {
                        shape = 1;
                    }

                    item.shape = shape;
                    // Field 5 is DAY_OF_MONTH; advancing after each filled cell keeps calendar on
                    // the next filled cell's day.
                    calendar.add(5, 1);
                    cell.setData(item);
                    // runLength counts consecutive positive-ratio days and is stored in runLengths
                    // when a zero-ratio day, an empty cell or column 6 ends it. startCap and
                    // endCap mark a shape-4 day in the first or last column.
                    if (ratio > 0.0F) {
                        runLength++;
                        if (col == 0 && shape == 4) {
                            startCap = true;
                        }
                        if (col == 6 && shape == 4) {
                            endCap = true;
                        }
                        if (col == 6) {
                            runLengths.add(runLength);
                        }
                        hasDays = true;
                    } else {
                        if (runLength != 0) {
                            runLengths.add(runLength);
                        }
                        hasDays = true;
                        runLength = 0;
                    }
                } else {
                    cell.setData(null);
                    if (runLength != 0) {
                        runLengths.add(runLength);
                    }
                    runLength = 0;
                }
                dayIndex++;
            }

            // The second pass numbers days within each run from 1; a non-positive or empty cell
            // resets position and moves to the next run if one just ended. For ratios [0, .5, .5,
            // 0, 1, 1, 1], runLengths is [2, 3], so the second and third cells get index 1 and 2
            // of 2, and the last three get 1 to 3 of 3. startCap is given only to the first run
            // and endCap only to the last.
            int position = 0;
            int runIndex = 0;
            for (int col = 0; col < 7; col++) {
                CalendarDay item = ((CalendarCellView) week.getChildAt(col)).getData();
                if (item != null) {
                    if (item.ratio > 0.0F) {
                        position++;
                        if (runLengths.size() > runIndex) {
                            if (runLengths.size() == 1) {
                                int segmentCount = runLengths.get(runIndex);
                                item.segmentIndex = position;
                                item.segmentCount = segmentCount;
                                item.startCap = startCap;
                                item.endCap = endCap;
                                continue;
                            }
                            if (runLengths.size() > 1) {
                                if (runIndex == 0) {
                                    int segmentCount = runLengths.get(runIndex);
                                    item.segmentIndex = position;
                                    item.segmentCount = segmentCount;
                                    item.startCap = startCap;
                                    item.endCap = false;
                                    continue;
                                }
                                if (runIndex == runLengths.size() - 1) {
                                    int segmentCount = runLengths.get(runIndex);
                                    item.segmentIndex = position;
                                    item.segmentCount = segmentCount;
                                    item.startCap = false;
                                    item.endCap = endCap;
                                    continue;
                                }
                                int segmentCount = runLengths.get(runIndex);
                                item.segmentIndex = position;
                                item.segmentCount = segmentCount;
                                item.startCap = false;
                                item.endCap = false;
                            }
                        }
                        continue;
                    }
                    if (position != 0) {
                        runIndex++;
                    }
                } else if (position != 0) {
                    runIndex++;
                }
                position = 0;
            }

            // Empty week rows stay INVISIBLE, keeping grid height, when selectable, and collapse
            // with GONE otherwise.
            if (hasDays) {
                rows[rowIndex].setVisibility(View.VISIBLE);
                if (lastVisibleRow < rowIndex) {
                    lastVisibleRow = rowIndex;
                }
            } else {
                rows[rowIndex].setVisibility(selectable ? View.INVISIBLE : View.GONE);
            }
        }

        // A relayout is requested only when the number of visible weeks or the target changed, for
        // example after going from a six-week month to a five-week one.
        if (lastVisibleRow != this.dayCount || targetChanged) {
            this.requestLayout();
        }

        this.dayCount = lastVisibleRow;
    }

    /**
     * No relayout is requested here; only getRealWidth reads the value.
     */
    public void setHorizonPadding(int horizonPadding) {
        this.horizonPadding = horizonPadding;
    }

    /**
     * handleItemClick casts this listener to ChartHolder.
     */
    public void setOnUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    public void setRequireHeight(int height) {
        this.requestLayout();
    }
}
