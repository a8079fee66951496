package stepcounter.pedometer.stepstracker.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.backup.DailyUsage;
import app.data.StepRecordManager;
import app.data.StepStore;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.DataStoreInitializer;
import unnamed.StepHistoryManager;
import unnamed.StepUtils;

/**
 * Chart and report rules under jobs 14-16: a week page starts on the user's first day of the week and covers the
 * week the report numbers it by; the days the app loads reach the charts newest first, so a page finds its days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartRulesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the main store on the first commit's DataStore form: on its SharedPreferences form a stored int reads back
        // as the write's time (TimestampedEditor's hidden suffix "", notes/tests.md)
        StepUtils.counterProcessAlive = false;
        DataStoreInitializer.INSTANCE.initConfigStore(context);
    }

    /** The chart's slots (1-based) that hold a day's record, with the record's date. */
    private static Map<Object, Object> datedSlots(ChartData chart) {
        Map<Object, Object> dated = new TreeMap<>();
        for (Object key : chart.getDataMap().keySet()) {
            Object date = ((HashMap<?, ?>) chart.getDataMap().get(key)).get("date");
            if (date != null) dated.put(key, date);
        }
        return dated;
    }

    private static Map<Object, Object> slots(Object... slotAndDate) {
        Map<Object, Object> map = new TreeMap<>();
        for (int i = 0; i < slotAndDate.length; i += 2) map.put(slotAndDate[i], slotAndDate[i + 1]);
        return map;
    }

    private static long millis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis();
    }

    // A report page is numbered by ReportDetailActivity.indexOffset and drawn from DateUtils.addUnitsToEpoch(range,
    // page) by ChartData (ChartPagerAdapter.buildPage); the page of a day must cover that day's week as the user
    // chose it (settings list: StepUtils.setFirstDayOfWeek), 0 = Sunday, 6 = Saturday.
    @Test
    public void weekPageOfADayStartsOnTheChosenFirstDayAndHoldsThatWeeksDays() throws Exception {
        ReportDetailActivity report = Robolectric.buildActivity(ReportDetailActivity.class).get();
        Method indexOffset = ReportDetailActivity.class.getDeclaredMethod("indexOffset", long.class, int.class);
        indexOffset.setAccessible(true);
        // newest first, as the loaded days come (Sat 5 Dec, Wed 2 Dec, Sat 28 Nov 2026)
        List<StepInfo> days = Arrays.asList(new StepInfo(20261205L), new StepInfo(20261202L), new StepInfo(20261128L));
        long wednesday = millis(2026, Calendar.DECEMBER, 2);

        app.support.StepUtils.setFirstDayOfWeek(context, 0);
        int page = (Integer) indexOffset.invoke(report, wednesday, 0);
        ChartData week = new ChartData(report, days, true, app.data.DateUtils.addUnitsToEpoch(0, page), 0, 0);
        assertEquals(millis(2026, Calendar.NOVEMBER, 29), week.getStart());
        assertEquals(slots(4, 20261202L, 7, 20261205L), datedSlots(week));

        app.support.StepUtils.setFirstDayOfWeek(context, 6);
        page = (Integer) indexOffset.invoke(report, wednesday, 0);
        week = new ChartData(report, days, true, app.data.DateUtils.addUnitsToEpoch(0, page), 0, 0);
        assertEquals(millis(2026, Calendar.NOVEMBER, 28), week.getStart());
        assertEquals("Sat 5 Dec opens the next week", slots(1, 20261128L, 5, 20261202L), datedSlots(week));
        assertFalse(StepUtils.counterProcessAlive);
    }

    // The splash and the home screen load the stored days with app.data.StepRecordManager (getInstance, refresh);
    // the notifications, widgets and charts read them from StepHistoryManager, newest first (ChartData stops at
    // the first day before its range).
    @Test
    public void loadedDaysReachTheHistoryNewestFirstAndTheWeekChartFindsToday() {
        long today = app.data.DateUtils.today();
        long old = app.data.DateUtils.millisToDateKey(System.currentTimeMillis() - 40L * 86_400_000L);
        long older = app.data.DateUtils.millisToDateKey(System.currentTimeMillis() - 41L * 86_400_000L);
        for (long day : new long[] {older, today, old}) {
            StepStore.save(context, new DailyUsage(context, -1L, day, null));   // the rows the counter stored
        }

        StepRecordManager.getInstance(context).refresh(context, new Handler(Looper.getMainLooper()));
        List<Long> dates = new ArrayList<>();
        for (StepInfo info : StepHistoryManager.getHistory()) dates.add(info.mDate);
        assertEquals(Arrays.asList(today, old, older), dates);

        ChartData week = new ChartData(context, StepHistoryManager.getHistory(), true, System.currentTimeMillis(), 0, 0);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(week.getStart());
        int todaySlot = app.data.DateUtils.daysBetween(context, start.getTimeInMillis(), System.currentTimeMillis()) + 1;
        assertEquals(slots(todaySlot, today), datedSlots(week));

        // the counter's status puts today's steps the stored hours lack into the current hour, as the first
        // commit's loader (StepLoadThread) does after the totals, so today's hourly chart holds them
        StepHistoryManager.getInstance().updateStatus(context, 1200, 600, 3.0, 40.0, false, null);
        assertEquals(1200, StepHistoryManager.getHistory().get(0).sumSteps());
    }

    // The report and trends charts draw a day's distance (type 2) and active time (type 3) against the scale ChartData
    // works out for them: distance as stored, time in minutes (ChartData divides the seconds by 60 for its scale).
    @Test
    public void distanceAndTimeBarsAreDrawnOnTheScaleTheirChartDataGives() throws Exception {
        StepInfo today = new StepInfo(app.data.DateUtils.today());
        today.setStepsTotal(6000);
        today.setDistanceTotal(4.5);
        today.setSecondsTotal(3600);
        List<StepInfo> days = Arrays.asList(today);
        Field tallest = BaseChartContentView.class.getDeclaredField("maxDataValue");
        tallest.setAccessible(true);
        float[] expected = {4.5f, 60f};
        for (int type = 2; type <= 3; type++) {
            app.chart2.ChartData data = new app.chart2.ChartData(context, days, true, System.currentTimeMillis(), 0, type);
            BaseChartContentView chart = new BaseChartContentView(context, 0, data, -1, false, null, null);
            assertEquals(expected[type - 2], (Float) tallest.get(chart), 0.001f);
            assertTrue(expected[type - 2] <= data.getAxisMax());
        }
    }

    // The charts' value axis (ChartLabelView) labels the multiples of AppUtils.roundToGoalStep from the one nearest
    // 70% of the top: the step that divides that label evenly, so a 10000-step top reads 8000 and 4000.
    @Test
    public void stepsAxisStepDividesItsTopLabelEvenly() {
        assertEquals(4000f, unnamed.AppUtils.roundToGoalStep(10000f, 0), 0f);
    }

    // The report's analysis names the page's most and least active day (ChartData.maxActiveTime / minLeisureTime,
    // 1-based slots that DetailAnalysisShow and the report's record taps select): only days with steps count, and
    // of two equal days the earlier one is named (the days come newest first).
    @Test
    public void mostAndLeastActiveDaysAreTheEarliestOfTheirKindAmongDaysWithSteps() {
        app.support.StepUtils.setFirstDayOfWeek(context, 0);
        int[] steps = {3000, 0, 9000, 9000, 0, 5000, 3000};   // Sat 28 Nov .. Sun 22 Nov 2026, newest first
        List<StepInfo> days = daysUpTo28Nov(steps);
        ChartData week = new ChartData(context, days, true, millis(2026, Calendar.NOVEMBER, 25), 0, 0);
        assertEquals(millis(2026, Calendar.NOVEMBER, 22), week.getStart());
        assertEquals("Wed 25 Nov (9000) before Thu 26 Nov", 4, week.getMaxActiveTime());
        assertEquals("Sun 22 Nov (3000) before Sat 28 Nov; Tue and Fri have no steps", 1, week.getMinLeisureTime());
    }

    /** Stored days Sat 28 Nov 2026 and back, newest first, with the given steps. */
    private static List<StepInfo> daysUpTo28Nov(int[] steps) {
        List<StepInfo> days = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            StepInfo day = new StepInfo(20261128L - i);
            day.setStepsTotal(steps[i]);
            days.add(day);
        }
        return days;
    }

    // The report's goal cards for a week (DetailAnalysisShow hands the page's start to StepSummaryBuilder): the days
    // of the range that reached the goal (6000), out of the days the range has up to today, and the longest run.
    @Test
    public void weekGoalSummaryCountsTheDaysOfThatWeekThatReachedTheGoal() {
        int[] steps = {3000, 7000, 9000, 9000, 0, 6500, 3000};   // Sat 28 Nov .. Sun 22 Nov 2026, newest first
        List<StepInfo> days = daysUpTo28Nov(steps);
        unnamed.ReportSummary week = new unnamed.StepSummaryBuilder(2, days).buildWeeklySummary(context, 0,
                millis(2026, Calendar.NOVEMBER, 22), null, () -> null).goalSummary;
        assertEquals(7, week.totalDays);
        assertEquals(4, week.reachedDays);
        assertEquals(3, week.streakDays);
        assertEquals(20261125L, week.streakStart);
    }

    // The report's page titles (ReportDetailActivity.updateSummary: month and day of this year, month of another
    // year, year) and its most active hour (TrendingViews hands the hour's start and end as HHmm).
    @Test
    public void reportTitlesAndMostActiveHourReadAsTheDatesAndTimesTheyStandFor() {
        ReportDetailActivity report = Robolectric.buildActivity(ReportDetailActivity.class).get();
        long day = millis(2026, Calendar.DECEMBER, 18);
        assertEquals("December", app.chart2.NumberFormatter.getTimeFormat(report).format(day));
        assertEquals("December 2026", app.chart2.NumberFormatter.getWeekdayFormat(report).format(day));
        assertEquals("Dec 18", app.chart2.NumberFormatter.getDateTimeFormat(report).format(day));
        assertEquals("2026", app.chart2.NumberFormatter.getMonthDayFormat(report).format(day));
        assertEquals("09:00 AM - 10:00 AM", app.support.StepUtils.formatTimeRange(report, 900, 1000));
    }

    // A year chart (report and trends tab) has a column a month under the page's year title: each label names its
    // month alone (ChartData draws every second one, sized so all fit).
    @Test
    public void yearChartColumnsAreLabelledWithTheirMonthAlone() {
        ChartData year = new ChartData(context, new ArrayList<StepInfo>(), false, millis(2026, Calendar.MARCH, 5), 3, 0);
        assertEquals(12, year.getXStrings().size());
        assertEquals("Jan", year.getXStrings().get(0));
        assertEquals("Nov", year.getXStrings().get(10));
    }

    // The trends tab's range tabs (MainTrendsFragment lists week, day, month, year): the day tab (the second) pages
    // the trends a day at a time, its range reading as that one day.
    @Test
    public void trendsDayTabShowsOneDayAPage() {
        TrendsHost host = Robolectric.buildActivity(TrendsHost.class).setup().get();
        stepcounter.pedometer.stepstracker.fragment.MainTrendsFragment trends = new stepcounter.pedometer.stepstracker.fragment.MainTrendsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trends).commitNow();
        unnamed.RangeAdapter tabs = trends.rangeAdapter;
        unnamed.RangeAdapter.RangeHolder day = tabs.onCreateViewHolder(new android.widget.FrameLayout(host), 0);
        tabs.onBindViewHolder(day, 1);
        day.label.performClick();
        assertEquals(unnamed.DateUtils.shortDateFormat(host).format(System.currentTimeMillis()),
                ((android.widget.TextView) trends.getView().findViewById(stepcounter.pedometer.stepstracker.R.id.tv_date_range)).getText().toString());
    }

    /** A host as BaseFragment.onAttach asks of its activity (a PendingStateListener). */
    public static class TrendsHost extends androidx.appcompat.app.AppCompatActivity implements unnamed.PendingStateListener {
    }

    // The report's record card of active time (ReportDetailBinder, metric 3) shows the chart's value of that day,
    // which ChartData gives in seconds: a 55-minute day reads as 55 minutes.
    @Test
    public void activeTimeRecordReadsTheDaysMinutes() {
        StepInfo day = new StepInfo(20261125L);
        day.setStepsTotal(5500);
        day.setSecondsTotal(3300);
        ChartData week = new ChartData(context, Arrays.asList(day), true, millis(2026, Calendar.NOVEMBER, 25), 0, 3);
        Object seconds = ((HashMap<?, ?>) week.getDataMap().get(week.getMaxActiveTime())).get("value");
        android.widget.TextView value = new android.widget.TextView(context);
        unnamed.ReportDetailBinder.setMetricText(Robolectric.buildActivity(ReportDetailActivity.class).get(), 3,
                (Float) seconds, week.getMaxActiveTime(), value, new android.widget.TextView(context));
        assertEquals("0h 55m", value.getText().toString());
    }

    // The combo dialog's month calendar (ChartAdapter's page): its columns start on the user's first day, under
    // that day's narrow name in the user's language, and the month's first day stands in its weekday's column.
    @Test
    public void monthCalendarStartsItsColumnsOnTheChosenFirstDay() {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("ar"));
        try {
            app.support.StepUtils.setFirstDayOfWeek(context, 1);
            ChartData december = new ChartData(context, new ArrayList<StepInfo>(), true, millis(2026, Calendar.DECEMBER, 5), 1, 0);
            unnamed.ChartAdapter adapter = new unnamed.ChartAdapter(context, new ArrayList<>(Arrays.asList(december)));
            unnamed.ChartHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, 0);
            android.view.ViewGroup header = (android.view.ViewGroup) holder.chart.getChildAt(0);
            assertEquals("Monday", "ن", ((android.widget.TextView) header.getChildAt(0)).getText().toString());
            assertEquals("Sunday", "ح", ((android.widget.TextView) header.getChildAt(6)).getText().toString());
            android.view.ViewGroup firstWeek = (android.view.ViewGroup) holder.chart.getChildAt(1);
            assertEquals(null, ((unnamed.CalendarCellView) firstWeek.getChildAt(0)).getData());
            assertEquals("Tue 1 Dec", 20261201L, ((unnamed.CalendarCellView) firstWeek.getChildAt(1)).getData().timeMillis);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
