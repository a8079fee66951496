/*
 * Shows a detailed step report: a pager of charts, one page per week, month, day or year, with a
 * header giving the total and the average for the visible period, a seven-day trend card and an
 * analysis section. At creation the ChartData extra and the cached daily records fix the index
 * range (minIndex, currentIndex, maxIndex) for the chosen range type, and loadPages rebuilds the
 * pager at a page offset, which is an index minus minIndex. Tag taps, drop-down choices and
 * broadcasts all lead back to refreshPeriod or loadPages, and reportData always holds the last
 * period that loadPages built. Delayed handler messages 100, 101 and 102 debounce data refreshes
 * and the one-time demo cover check.
 */
package stepcounter.pedometer.stepstracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.settings.list.TagAdapter;

import stepcounter.pedometer.stepstracker.report.DetailAnalysisMgr;

import stepcounter.pedometer.stepstracker.chart.ChartData;
import app.chart2.ScaleView;

import unnamed.ReportActiveTimeTipsDialog;
import common.PopupItemListener;
import app.startup2.StringDecoder;

import insets.EdgeToEdge;

import java.text.Format;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import listener.ClickListener;

import app.receiver.ReceiverHolder;
import app.receiver.WeakHandler;

import app.backup.DailyUsage;
import app.backup.StepRecord;

import screen.ScreenUtils;

import stepcounter.pedometer.stepstracker.activity.GoalSettingActivity;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.widgets.CatchLinearLayoutManager;

import systembars.SystemBarsHelper;

import utils.Analytics;
import app.support.DialogHelper;
import app.support.LayoutUtils;
import app.support.LocaleManager;
import app.support.StepMetrics;
import app.support.StepUtils;

/**
 * Gets broadcasts through ReceiverHolder and delayed messages through WeakHandler. Both forward to
 * this activity's onBroadcastReceived and handleMessage2 callbacks.
 */
public class ReportDetailActivity extends BaseActivity implements ReceiverHolder.ReceiverCallback, WeakHandler.HandlerCallback {

    public static final String EXTRA_DATA = StringDecoder.decode("", "");
    public static final String EXTRA_INDEX = StringDecoder.decode("", "");

    public static final String EXTRA_FLAG = StringDecoder.decode("", "");

    /**
     * 详情页打开，需要显示数据页,0:趋势页;1:数据页,默认为0
     */
    public static final String EXTRA_START_PAGE = StringDecoder.decode("", "");

    /**
     * Range type and data type of the period last loaded. loadPages and reloadData replace it, and
     * most handlers read both types back from it.
     */
    private ChartData reportData;
    /**
     * Daily records from StepRecordManager's cache. They are reloaded when refresh messages
     * arrive.
     */
    private ArrayList<DailyUsage> dayRecords;
    /**
     * Filled from StepUtils.getUnitType. ReportStats and TrendingViews use it as a unit flag, and
     * any nonzero value converts kilometres to miles.
     */
    private int firstDayOfWeek;
    ReportStats reportStats;

    /**
     * Index of today's period, in units of the current range type. The page for today is
     * currentIndex - minIndex.
     */
    private int currentIndex;
    /**
     * Latest index the pager can reach. updateRange makes it at least currentIndex.
     */
    private int maxIndex;
    /**
     * Earliest index, from the oldest record or the first-use date. It is subtracted from every
     * index to get a pager position.
     */
    private int minIndex;

    private ReceiverHolder<ReportDetailActivity> broadcastReceiver;
    private WeakHandler<ReportDetailActivity> handler;
    /**
     * Set by broadcasts. Message 100 reloads data only while this is true, and then clears it.
     */
    private boolean needsRefresh = false;

    View toolbarTitleArea;
    TextView toolbarTitle;
    View closeButton;
    String[] periodNames;
    private popups.DropDownPopup dropDownPopup;
    private RecyclerView tagRecycler;
    private TagAdapter tagAdapter;
    private ViewPager pager;

    View todayView;
    Group todayGroup;
    private ImageView settingIcon;

    Group coverGroup;
    TextView coverConfirm;
    TextView coverDesc;

    View coverView;
    ScrollView reportScroll;
    TextView feedbackView;

    /**
     * Header used for every range type except day (2). It is the only header whose avgValue is
     * bound.
     */
    ChartSummaryViews monthHeader = new ChartSummaryViews();
    /**
     * Header for the day range. bindViews never sets its avgValue, so setSummary does nothing on
     * it.
     */
    ChartSummaryViews dayHeader = new ChartSummaryViews();
    /**
     * Whichever header updateSummary chose last. Both the title and the totals are written through
     * it.
     */
    ChartSummaryViews currentHeader;
    private LinearLayout chartTitleLayout;

    TrendingViews trendingViews = new TrendingViews();
    private View analysisView;

    private ConstraintLayout labelLayout;

    /**
     * Start of today in milliseconds, reset by each updateRange call. loadPages uses it to find
     * today's page when no page is given.
     */
    private long todayMillis;

    // 已过的最后一天的时间戳
    private long nowMillis;

    // 已过的最后一天的 index
    private int nowIndex;

    // 初始页面,0:趋势;1:数据
    private int startPage = 0;

    /**
     * Comes from EXTRA_FLAG. When true, updateRange also computes nowMillis and nowIndex, and both
     * go to ChartPagerAdapter.
     */
    private boolean hasFutureData = false;

    /**
     * 初始时间段使用最后一天的时间戳算 index
     */
    private boolean useNowIndex = false;

    private DetailAnalysisMgr chartAdapter;

    /**
     * Pager position last selected or loaded. Message handlers add it to minIndex to recover the
     * displayed period.
     */
    private int pageOffset = 1;
    /**
     * Number of records last loaded. Message 102 reloads only when the cache has grown past it,
     * when it is zero, or when forced.
     */
    private int dayCount = 0;

    /**
     * Holds the last value read from StepUtils.getGoal. The matching broadcast compares against it
     * and forces a refresh only when the value changes.
     */
    private int weekOfYearCache = 0;

    /**
     * Tag last chosen in onTagSelected, -1 until the first tap. A change of tag calls
     * subscribeData and updates the trend label.
     */
    private int selectedTag = -1;

    // 记录方块点击时间戳
    private Map<Integer, Long> lastClickTimes = new HashMap<>();

    /**
     * 第一页的滑动不需要打点
     */
    private boolean firstPageScroll = true;

    /**
     * Bundles the title, total, average and title-group views of one chart header, so
     * updateSummary can switch between the month and day layouts.
     */
    static class ChartSummaryViews {
        TextView title;
        TextView totalValue;
        TextView avgValue;
        Group titleArea;

        /**
         * Null-safe because the day header has no average view.
         */
        void setSummary(CharSequence arg) {
            if (avgValue != null)
                avgValue.setText(arg);
        }

        void setTitleVisibility(int visibility) {
            setGroupVisibility(titleArea, visibility);
        }
    }

    /**
     * Hands this activity to the interstitial ad manager. It is called after the today button, a
     * change of tag or a change of data type.
     */
    private void subscribeData() {
        ads.display.InterstitialAdManager.getInstance().onAdDisplayed(this);
    }

    /**
     * 在目标view [不会] 被遮住的情况下显示遮罩层
     */
    private void showCoverIfVisible(View showOn) {
        // Shows the cover only while the trend card shows demo figures and the persisted flag is
        // still false. Every dismissal path and a successful show set the flag to true, so the
        // cover appears at most once.
        if (reportStats.hasDefaults && !StepUtils.persistConfigBoolean(this, StringDecoder.decode("", ""), null, false)) {
            if (coverGroup.getVisibility() != View.VISIBLE) {
                Rect rect = new Rect();
                // getGlobalVisibleRect returns false, or an empty rect, when the anchor is
                // scrolled off screen or clipped. In that case the cover waits for a later check.
                boolean visible = showOn.getGlobalVisibleRect(rect);
                if (visible && rect.width() > 0 && rect.height() > 0) {
                    setGroupVisibility(coverGroup, View.VISIBLE);
                    StepUtils.persistConfigBoolean(this, StringDecoder.decode("", ""), Boolean.TRUE, false);
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setScrollTouchListener() {
        // The touch listener only schedules a cover check. It never consumes the event, so
        // scrolling is not affected.
        reportScroll.setOnTouchListener((v1, event) -> onScrollTouch(v1, event));
    }

    /**
     * Must run before setupUi. The listeners and refreshPeriod dereference these fields without
     * null checks.
     */
    private void bindViews() {
        toolbarTitleArea = findViewById(R.id.v_toolbar_title_area);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        closeButton = findViewById(R.id.iv_close);
        todayView = findViewById(R.id.v_today);
        todayGroup = findViewById(R.id.g_today);
        settingIcon = findViewById(R.id.iv_setting);
        reportScroll = findViewById(R.id.sv_report);
        chartTitleLayout = findViewById(R.id.v_chart_title);
        pager = findViewById(R.id.pager);
        monthHeader.title = findViewById(R.id.tv_chart_title);
        monthHeader.avgValue = findViewById(R.id.tv_avg_value);
        monthHeader.totalValue = findViewById(R.id.tv_total_value);
        monthHeader.titleArea = findViewById(R.id.g_title_area);
        dayHeader.title = findViewById(R.id.tv_chart_title_day);
        dayHeader.totalValue = findViewById(R.id.tv_total_value_day);
        dayHeader.titleArea = findViewById(R.id.g_title_area_day);
        tagRecycler = findViewById(R.id.tag_layout);
        labelLayout = findViewById(R.id.cstl_label);
        labelLayout.setVisibility(View.VISIBLE);
        trendingViews.titleView = findViewById(R.id.tv_trending_title);
        trendingViews.titleDemoView = findViewById(R.id.tv_trending_title_demo);
        trendingViews.trendsDesc = findViewById(R.id.tv_trends_desc);
        trendingViews.stepsDesc = findViewById(R.id.tv_steps_desc);
        trendingViews.mostActiveArea = findViewById(R.id.most_active_area);
        // ClickListener's onSafeClick is the callback used for every click in this class. Tapping
        // the most-active area opens the active-time tips dialog.
        trendingViews.mostActiveArea.setOnClickListener(new ClickListener() {
            @Override
            public void onSafeClick(View v) {
                new ReportActiveTimeTipsDialog().showSafely(getSupportFragmentManager());
            }
        });
        trendingViews.mostActiveDesc = findViewById(R.id.tv_most_active_desc);
        trendingViews.stepsValue = findViewById(R.id.tv_steps_value);
        trendingViews.stepsDiff = findViewById(R.id.tv_steps_diff);
        trendingViews.distanceValue = findViewById(R.id.tv_distance_value);
        trendingViews.distanceDiff = findViewById(R.id.tv_distance_diff);
        trendingViews.distanceLabel = findViewById(R.id.tv_distance_label);
        trendingViews.kcalValue = findViewById(R.id.tv_kcal_value);
        trendingViews.kcalDiff = findViewById(R.id.tv_kcal_diff);
        trendingViews.timeValue = findViewById(R.id.tv_time_value);
        trendingViews.timeDiff = findViewById(R.id.tv_time_diff);
        trendingViews.distanceIcon = findViewById(R.id.iv_distance);
        trendingViews.stepsText = findViewById(R.id.tv_steps);
        trendingViews.stepsLabel = findViewById(R.id.tv_steps_label);
        coverGroup = findViewById(R.id.g_cover);
        coverConfirm = findViewById(R.id.tv_cover_confirm);
        coverDesc = findViewById(R.id.tv_cover_desc);
        coverView = findViewById(R.id.v_cover);
        feedbackView = findViewById(R.id.tv_feedback);
        analysisView = findViewById(R.id.v_analysis);
    }

    /**
     * Converts a timestamp into a period index counted from 1970 in the calendar's default time
     * zone. The dataType parameter is really a range type: 0 gives weeks, 1 and anything unknown
     * give months, 2 gives days and 3 gives years. For a month, a time in the third month of 1971
     * gives (1971 - 1970) × 12 + 2 = 14.
     */
    private int indexOffset(long time, int dataType) {
        Calendar calendar = Calendar.getInstance();
        int index = 0;
        switch (dataType) {
            case 0:
                // 两端都移到各自所在周的最后一天后再按 7 天计算
                calendar.set(1970, 0, 1, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Adds weekStartOffset(...) + 6 days to the epoch start. Weeks are then counted
                // between two week-end days, which makes the difference an exact multiple of 7.
                calendar.add(Calendar.DAY_OF_YEAR, app.data.DateUtils.weekStartOffset(this, calendar.getTimeInMillis()) + 6);
                long epochWeekEnd = calendar.getTimeInMillis();
                calendar.setTimeInMillis(time);
                // Applies the same shift to the target time, so any two days in one week get the
                // same index.
                calendar.add(Calendar.DAY_OF_YEAR, app.data.DateUtils.weekStartOffset(this, calendar.getTimeInMillis()) + 6);
                index = app.data.DateUtils.daysBetween(this, epochWeekEnd, calendar.getTimeInMillis()) / 7;
                break;
            case 2:
                calendar.set(1970, 0, 1, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Number of days from the epoch, through DateUtils.daysBetween.
                index = app.data.DateUtils.daysBetween(this, calendar.getTimeInMillis(), time);
                break;
            case 3://Total
                calendar.setTimeInMillis(time);
                // Whole years since 1970, so the earliest possible year index is 0.
                index = calendar.get(Calendar.YEAR) - 1970;
                break;
            case 1:
            default:
                calendar.setTimeInMillis(time);
                // Months since the start of 1970. Calendar.MONTH is zero-based, so January adds 0.
                int timeMinute = (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH);
                index = timeMinute;
                break;
        }
        return index;
    }

    /**
     * Sets up the receivers and the handler, reads the intent extras, and derives the period range
     * and the seven-day stats. It returns false when the intent has no ChartData, and onCreate
     * then finishes without building the UI.
     */
    private boolean initData() {
        // Caches the current goal so that a later broadcast can tell whether it changed.
        weekOfYearCache = StepUtils.getGoal(this);
        broadcastReceiver = new ReceiverHolder<>(this);
        handler = new WeakHandler<>(this);

        sendBroadcast(new Intent(StringDecoder.decode("", "")).setPackage(StringDecoder.decode("", "")));
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode("", ""));
        filter.addAction(StringDecoder.decode("", ""));
        filter.addAction(StringDecoder.decode("", ""));

        // The same holder is registered on the local broadcaster and on the context with one
        // filter. onDestroy has to undo both registrations.
        broadcast.LocalBroadcaster.getInstance(this).registerReceiver(broadcastReceiver, filter);
        StepUtils.registerReceiverNotExported(this, broadcastReceiver, filter);

        IntentFilter sysFilter = new IntentFilter();
        sysFilter.addAction(StringDecoder.decode("", ""));
        // Registers a second filter on the same receiver. Context.unregisterReceiver in onDestroy
        // removes every filter registered for that receiver on the context.
        StepUtils.registerReceiverNotExported(this, broadcastReceiver, sysFilter);

        Intent intent = getIntent();
        reportData = (ChartData) intent.getSerializableExtra(EXTRA_DATA);
        hasFutureData = intent.getBooleanExtra(EXTRA_FLAG, false);
        // When future data is flagged, the first loadPages opens on yesterday's period instead of
        // today's.
        useNowIndex = hasFutureData;
        startPage = intent.getIntExtra(EXTRA_START_PAGE, 0);

        if (reportData == null) {
            return false;
        }

        dayRecords = app.data.StepRecordManager.getCache();
        dayCount = dayRecords.size();
        // The index range depends on the range type, so it is computed here, before setupUi builds
        // any pages.
        updateRange(reportData.getRangeType(), dayRecords);

        firstDayOfWeek = StepUtils.getUnitType(this);
        reportStats = ReportStats.build(dayRecords, firstDayOfWeek);
        return true;
    }


    /**
     * Builds four tag items, one each for the week, month, day and year choices. Each item pairs a
     * string resource with a tag index, so list positions 0 to 3 carry tag indices 2, 0, 1 and 3.
     * The adapter receives the current range type so it can mark it selected.
     */
    private void initTagList(int type) {
        ArrayList lists = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            HashMap<String, Integer> mapItem = new HashMap<>();
            int stringId = 0, tagIndex = 0;
            switch (i) {
                case 0:
                    stringId = 2131886302;
                    tagIndex = 2;
                    break;
                case 1:
                    stringId = 2131887285;
                    tagIndex = 0;
                    break;
                case 2:
                    stringId = 2131886624;
                    tagIndex = 1;
                    break;
                case 3:
                    stringId = 2131887346;
                    tagIndex = 3;
                    break;
            }
            mapItem.put(StringDecoder.decode("", ""), stringId);
            mapItem.put(StringDecoder.decode("", ""), tagIndex);
            lists.add(mapItem);
        }

        /**
         * 周月年TAG数据
         */
        tagAdapter = new TagAdapter(this, lists, type, index -> onTagSelected(lists, index));
        tagRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tagRecycler.setAdapter(tagAdapter);

        // A horizontal layout manager for the tag row.
        CatchLinearLayoutManager layoutManager = new CatchLinearLayoutManager(this, CatchLinearLayoutManager.HORIZONTAL, false);
        tagRecycler.setLayoutManager(layoutManager);
    }

    /**
     * periodNames is indexed by data type, so setTitleText only accepts 0 to 3. Any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    private void initListeners(int type) {
        periodNames = new String[]{
                getString(2131886987),
                getString(2131887083),
                getString(2131886316),
                getString(2131887100)
        };
        setTitleText(type);

        // The title area opens the data-type drop-down. Its choice comes back through
        // selectPeriod.
        toolbarTitleArea.setOnClickListener(v -> {
            showDropDown(v);
        });

        closeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });

        // The today button jumps the pager back to the current period, unless it is already there.
        todayView.setOnClickListener(new ClickListener() {
            @Override
            public void onSafeClick(View v) {
                syncScrollPosition();
                subscribeData();
            }
        });

        settingIcon.setOnClickListener(new ClickListener() {
            @Override
            public void onSafeClick(View v) {
                StepUtils.startActivitySafely(ReportDetailActivity.this, new Intent(ReportDetailActivity.this, GoalSettingActivity.class));
                Analytics.logEvent(ReportDetailActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
    }

    /**
     * Builds the first screen. initListeners fills periodNames and initTagList creates tagAdapter,
     * and refreshPeriod needs both.
     */
    @SuppressLint("SetTextI18n")
    private void setupUi() {
        //初始化出页面
        int rangeType = reportData.getRangeType();
        int dataType = reportData.getDataType();
        initListeners(dataType);
        initTagList(rangeType);
        // Passes force=true because reportData already matches these types and the early return
        // would skip loading. Page -1 makes loadPages choose today's page, or yesterday's when
        // useNowIndex is set.
        refreshPeriod(rangeType, dataType, -1, true);
        trendingViews.bindData(this, reportStats, firstDayOfWeek);

        // Checks once, one second after setup, whether the demo cover can be shown.
        handler.sendEmptyMessageDelayed(101, 1000);
        setScrollTouchListener();
        setScrollListener();
        // The cover text is one string resource with another string resource inserted as its
        // format argument.
        coverDesc.setText(getString(2131887122, getString(2131886994)));
        coverConfirm.setOnClickListener(view -> onCoverConfirmClick(view));
        coverView.setOnClickListener(view -> onCoverAreaClick(view));

        feedbackView.setOnClickListener(new ClickListener() {
            @Override
            public void onSafeClick(View v) {
                tracking.UserActivityTracker.getInstance().onUserActivity();
                MyFeedbackSendActivity.launcher.start(v.getContext(), StringDecoder.decode("", ""));
            }
        });

        // 延迟定位到初始页面
        reportScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 200 ms delay lets the layout finish, so analysisView.getTop() has a real
                // value. The guard skips scrolling if the activity is already finishing.
                if (reportScroll != null && !isFinishing()) {
                    // 初始页面是数据页
                    if (startPage == 1) {
                        reportScroll.scrollTo(0, analysisView.getTop());
                    } else {
                        reportScroll.scrollTo(0, 0);
                    }
                }
            }
        }, 200);

    }

    /**
     * Records a tap time for each tag and reports whether the previous tap on the same tag came
     * less than 500 ms earlier. With taps at 1000 ms and 1300 ms elapsed time, the gap is 300, so
     * the second tap is rapid. A first tap only records its time.
     */
    private boolean isRapidClick(int tagPosition) {
        long now = SystemClock.elapsedRealtime();
        Long lstClickTime = lastClickTimes.get(tagPosition);
        lastClickTimes.put(tagPosition, now);
        if (lstClickTime != null) {
            long intervalTs = now - lstClickTime;
            return intervalTs < 500;  //两次点击时间小于这个值算快速点击
        }
        return false;
    }

    /**
     * 功能描述 :抬手时若没有待处理的检查消息,1秒后检查是否显示遮罩层
     *
     * @param v
     * @param event
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!handler.hasMessages(101)) {
                handler.sendEmptyMessageDelayed(101, 1000);
            }
        }
        return false;
    }

    /**
     * 点击months/days等条目
     */
    private void onTagSelected(ArrayList lists, int type) {
        // The tap must be recorded before refreshPeriod runs, so that a rapid second tap is still
        // detected even when refreshPeriod returns early.
        boolean rapidClick = isRapidClick(type);
        int dataType = reportData.getDataType();
        // When the tag is unchanged, refreshPeriod returns early. A repeat tap then only has an
        // effect through the rapid-click path.
        refreshPeriod(type, dataType, -1, false);

        if (rapidClick) {
            /**
             * 在两次点击间隔比较短的时候, 回到当前时间段
             */
            syncScrollPosition();
        }
        if (selectedTag != type) {
            subscribeData();
            if (type >= 0 && type < lists.size()) {
                // The label row shows only for the steps data type (0) with tag type 0 or 1. Types
                // 2 and 3 hide it.
                setTrendVisibility(type != 3 && type != 2 && reportData.getDataType() == 0);
            }
        }
        selectedTag = type;
    }

    /**
     * 功能描述 :遮罩层确认按钮点击事件
     *
     * @param view
     */
    public void onCoverConfirmClick(View view) {
        // Records user activity, then persists the cover flag and hides the cover.
        tracking.UserActivityTracker.getInstance().onUserActivity();
        StepUtils.persistConfigBoolean(this, StringDecoder.decode("", ""), Boolean.TRUE, false);
        setGroupVisibility(coverGroup, View.INVISIBLE);
    }

    /**
     * 功能描述 : 翻牌处覆盖层的点击监听
     *
     * @param view
     */
    private void onCoverAreaClick(View view) {
        // Tapping anywhere on the cover dismisses it the same way the confirm button does.
        tracking.UserActivityTracker.getInstance().onUserActivity();
        StepUtils.persistConfigBoolean(this, StringDecoder.decode("", ""), Boolean.TRUE, false);
        setGroupVisibility(coverGroup, View.INVISIBLE);
    }

    /**
     * 点击对应时间的导航项目刷新界面
     */
    private void onPeriodSelected(int Type) {
        if (!isAlive()) {
            return;
        }
        tracking.UserActivityTracker.getInstance().onUserActivity();
        if (Type != reportData.getDataType()) {
            // Passes the current pager item, so loadPages stays on the period the user is viewing
            // instead of returning to today.
            refreshPeriod(reportData.getRangeType(), Type, pager.getCurrentItem(), false);
            subscribeData();
            // Applies the same label rule as onTagSelected: the steps type with a tag other than 2
            // or 3.
            setTrendVisibility(selectedTag != 2 && selectedTag != 3 && Type == 0);
        }
    }


    private void scrollToTop() {
        reportScroll.scrollTo(0, 0);
    }

    private void setScrollListener() {
        reportScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                tracking.UserActivityTracker.getInstance().onUserActivity();
            }
        });
    }

    /**
     * Reloads the pager at today's page only when it is not already there. For example, with
     * minIndex 640 and currentIndex 650, the pager reloads unless pageOffset is 10.
     */
    private void syncScrollPosition() {
        if (pageOffset != currentIndex - minIndex) {
            loadPages(todayMillis, currentIndex - minIndex, reportData.getRangeType(), reportData.getDataType());
        }
    }

    /**
     * The parameter decides whether the label row is visible or gone.
     */
    private void setTrendVisibility(boolean isMonth) {
        if (labelLayout == null)
            return;
        labelLayout.setVisibility(isMonth ?
                View.VISIBLE :
                View.GONE);
    }

    /**
     * Opens the report on the chart section (start page 0) with no future-data flag.
     */
    public static void start(Context context, ChartData chartData, int currentIndex) {
        startWithFlags(context, chartData, currentIndex, 0);
    }

    public static void startWithFlags(Context context, ChartData chartData, int currentIndex, int startPage) {
        startActivityWithIndex(context, chartData, currentIndex, false, startPage);
    }

    /**
     * Packs the chart data, index, future-data flag and start page into the intent. initData reads
     * back all of them except the index.
     */
    public static void startActivityWithIndex(Context context, ChartData chartData, int currentIndex, boolean hasFutureData, int startPage) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra(EXTRA_DATA, chartData);
        intent.putExtra(EXTRA_INDEX, currentIndex);
        intent.putExtra(EXTRA_FLAG, hasFutureData);
        intent.putExtra(EXTRA_START_PAGE, startPage);
        StepUtils.startActivitySafely(context, intent);
    }

    private void showDropDown(View view) {
        tracking.UserActivityTracker.getInstance().onUserActivity();
        // The drop-down highlights the current data type. Its item listener is given this
        // activity.
        dropDownPopup = popups.DropDownPopup.show(this, view, periodNames, reportData.getDataType(), R.layout.item_pref_drop_down_2_value_drop_down_report, R.drawable.shape_list_pop_up_report, new PopupItemListener(this));
    }

    /**
     * Scrolls the tag row to position rangeType × 2. It returns without reloading when neither
     * type changed, unless force is set. page -1 asks loadPages to compute the start page from the
     * current time.
     */
    private void refreshPeriod(int rangeType, int dataType, int page, boolean force) {
        tagRecycler.smoothScrollToPosition(rangeType * 2);
        if (reportData.getRangeType() == rangeType && reportData.getDataType() == dataType) {
            if (!force) {
                return;
            }
        }

        // Indices depend on the range type, so the bounds are rebuilt only when it changes. A
        // data-type change keeps the same bounds.
        if (reportData.getRangeType() != rangeType) {
            updateRange(rangeType, dayRecords);
        }
        setTitleText(dataType);
        tagAdapter.setSelectedTag(rangeType);
        loadPages(todayMillis, page, rangeType, dataType);
    }

    /**
     * Rebuilds the pager for one range and data type at a page offset. page -1 derives the offset
     * from timeMillis, or from yesterday when useNowIndex is set, minus minIndex. It then shows
     * the header, the summary and the analysis for that page, and stores the page's ChartData in
     * reportData.
     */
    private void loadPages(long timeMillis, int page, int rangeType, int dataType) {
        int offset = 0;
        if (page == -1) {
            if (useNowIndex) {
                long yesterdayMillis = app.data.DateUtils.startOfDayOf(app.data.DateUtils.yesterdayMillis());
                offset = indexOffset(yesterdayMillis, rangeType) - minIndex;
            } else {
                offset = indexOffset(timeMillis, rangeType) - minIndex;
            }
        } else {
            offset = page;
        }
        pageOffset = offset;

        app.settings.list.ChartPagerAdapter adapter = new app.settings.list.ChartPagerAdapter(this, dayRecords, 1, rangeType, dataType, currentIndex, minIndex, maxIndex, offset, hasFutureData, nowIndex);
        // A fresh listener is added on every load. Clearing first keeps the listeners from older
        // loads from firing with old range and data types.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first selection event is not counted as user activity. Every later one is.
                if(firstPageScroll) {
                    firstPageScroll = false;
                } else {
                    tracking.UserActivityTracker.getInstance().onUserActivity();
                }
                pageOffset = position;
                // Finds the page view whose id equals the position. If none is attached yet, this
                // event updates nothing.
                View view = pager.findViewById(position);
                ChartData chartData;
                if (view != null) {
                    chartData = (ChartData) view.getTag();
                    if (chartData == null) {
                        // When the page has no ChartData tag, one is built for index minIndex +
                        // position from the current records.
                        long time = app.data.DateUtils.addUnitsToEpoch(rangeType, minIndex + position);
                        chartData = new ChartData(ReportDetailActivity.this, dayRecords, true, time, rangeType, dataType);
                        updateTagVisibility(position);
                        showChartSummary(chartData);
                        updateSummary(chartData);
                        chartAdapter.showAnalysis(chartData);
                    } else {
                        // 翻页，隐藏Today
                        updateTagVisibility(position);
                        showChartSummary(chartData);
                        updateSummary(chartData);
                        chartAdapter.showAnalysis(chartData);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set before setCurrentItem, so the offset refers to the new pages.
        pager.setAdapter(adapter);

        pager.setCurrentItem(offset, false);
        // Builds the ChartData for the starting page directly, because setCurrentItem with no
        // animation may not trigger onPageSelected for it.
        long time = app.data.DateUtils.addUnitsToEpoch(rangeType, offset + minIndex);
        ChartData chartData = new ChartData(ReportDetailActivity.this, dayRecords, true, time, rangeType, dataType);
        // 更新view Tag的显示隐藏
        updateTagVisibility(offset);

        showChartSummary(chartData);
        updateSummary(chartData);

        chartAdapter.showAnalysis(chartData);

        // Only this step changes reportData. Page swipes update the header but leave reportData on
        // the period that was loaded.
        this.reportData = chartData;
    }

    /**
     * Replaces the title area with a new ScaleView for the given chart data.
     */
    private void showChartSummary(ChartData chartData) {
        chartTitleLayout.removeAllViews();
        chartTitleLayout.addView(new ScaleView(this, 1, chartData));
    }

    /**
     * Rebuilds reportData for the present time from fresh records and recomputes the index bounds
     * for its range type. Callers reload the pager afterwards.
     */
    private void reloadData(ArrayList<DailyUsage> dailyUsageList) {
        int rangeType = reportData.getRangeType();
        int dataType = reportData.getDataType();
        ChartData chartData = new ChartData(ReportDetailActivity.this, dailyUsageList, true, System.currentTimeMillis(), rangeType, dataType);
        this.reportData = chartData;
        updateRange(rangeType, dailyUsageList);
    }

    /**
     * Picks the header for the range type, titles it with the period's dates, and fills the total
     * and the average from the chart points. Only points greater than zero count toward the
     * average. With point values 0, 6000 and 8000, the total is 14000 over 2 valid points, giving
     * an average of 7000.
     */
    private void updateSummary(ChartData chartData) {
        if (chartData.getRangeType() == 2) {
            monthHeader.setTitleVisibility(View.INVISIBLE);
            dayHeader.setTitleVisibility(View.VISIBLE);
            currentHeader = dayHeader;
        } else {
            monthHeader.setTitleVisibility(View.VISIBLE);
            dayHeader.setTitleVisibility(View.INVISIBLE);
            currentHeader = monthHeader;
        }
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(chartData.getRangeStart());
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTimeInMillis(chartData.getRangeStart());
        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + chartData.getRangeStart());
        // Resets the title size on each call, because the week case can shrink it for one
        // language.
        currentHeader.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cm_sp_15));
        switch (chartData.getRangeType()) {
            case 0://WEEK;
                // Moves the calendar by weekStartOffset days to the week start. Six more days then
                // give the week's last day.
                calendar.add(Calendar.DAY_OF_YEAR, app.data.DateUtils.weekStartOffset(this, calendar.getTimeInMillis()));
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + calendar.getTimeInMillis());
                Calendar calendar0 = Calendar.getInstance();
                calendar0.setTimeInMillis(calendar.getTimeInMillis());

                int startYear = calendar.get(Calendar.YEAR);
                calendar.add(Calendar.DAY_OF_YEAR, 6);
                int endYear = calendar.get(Calendar.YEAR);

                final String overYear = StringDecoder.decode("", "");
                Format weekFormat;
                // A year-bearing format is used when the week crosses a year boundary or lies
                // outside the current year. Otherwise the shorter format is used.
                if (startYear != endYear) {
                    weekFormat = app.chart2.NumberFormatter.getYearFormat(this);
                } else if (currentYear == startYear) {
                    weekFormat = app.chart2.NumberFormatter.getDateTimeFormat(this);
                } else {
                    weekFormat = app.chart2.NumberFormatter.getYearFormat(this);
                }
                String sWeek = weekFormat.format(chartData.getRangeStart());
                String eWeek = weekFormat.format(calendar.getTimeInMillis());
                currentHeader.title.setText(String.format(overYear, sWeek, eWeek));
                if (StringDecoder.decode("", "").equals(LocaleManager.getLanguageCode(this))) {
                    currentHeader.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cm_sp_13));
                }
                break;
            case 1://MONTH;
                Format dayFormat;
                // For months and days, the year format depends only on whether the period starts
                // in the current year.
                if (currentYear == calendar.get(Calendar.YEAR)) {
                    dayFormat = app.chart2.NumberFormatter.getTimeFormat(this);
                } else {
                    dayFormat = app.chart2.NumberFormatter.getWeekdayFormat(this);
                }
                currentHeader.title.setText(dayFormat.format(chartData.getRangeStart()));
                break;
            case 2://DAY;
                Format monthFormat;
                if (currentYear == calendar.get(Calendar.YEAR)) {
                    monthFormat = app.chart2.NumberFormatter.getDateTimeFormat(this);
                } else {
                    monthFormat = app.chart2.NumberFormatter.getYearFormat(this);
                }
                currentHeader.title.setText(monthFormat.format(calendar.getTimeInMillis()));
                break;
            case 3://  Year;
                Format yearFormat = app.chart2.NumberFormatter.getMonthDayFormat(this);
                currentHeader.title.setText(yearFormat.format(chartData.getRangeStart()));
                break;
        }
        float total = 0;
        int validCount = 0;
        float avgMax = 0;
        for (Object key : chartData.getPoints().keySet()) {
            HashMap value = (HashMap) chartData.getPoints().get(key);
            // Each point is a map. The value under this key must be a Float, or the cast throws.
            float e = (Float) value.get(StringDecoder.decode("", ""));
            if (e > 0) {
                total += e;
                validCount++;
                avgMax = Math.max(avgMax, e);
            }
        }
        switch (chartData.getDataType()) {
            case 2:
                // Two decimals for both the total and the average.
                total = app.chart2.NumberFormatter.roundToFloat(total, 2);
                currentHeader.totalValue.setText(app.chart2.NumberFormatter.formatPlain(ReportDetailActivity.this, total, 2));
                float dayAvg = validCount > 0 ? total / validCount : 0;
                currentHeader.setSummary(app.chart2.NumberFormatter.formatPlain(ReportDetailActivity.this, dayAvg, 2));
                break;
            case 1:
                total = app.chart2.NumberFormatter.roundToFloat(total, 1);
                currentHeader.totalValue.setText(app.chart2.NumberFormatter.formatPlain(ReportDetailActivity.this, total, 1));
                float avgValue = validCount > 0 ? total / validCount : 0;
                currentHeader.setSummary(app.chart2.NumberFormatter.formatPlain(ReportDetailActivity.this, avgValue, 1));
                break;
            case 3://ACTIVE;
                total = app.chart2.NumberFormatter.roundToFloat(total, 0);
                // The rounded total is divided by 60 before formatting. For example, 3600 becomes
                // 60.
                float avgTime = total / 60;
                currentHeader.totalValue.setText(app.chart2.NumberFormatter.formatSteps(ReportDetailActivity.this, avgTime, true));
                // The day range overwrites that text with a distance-style format of the raw
                // total, and leaves the average alone.
                if (chartData.getRangeType() == 2) {
                    currentHeader.totalValue.setText(app.chart2.NumberFormatter.formatDistance(ReportDetailActivity.this, total, true));
                }

                if (chartData.getRangeType() != 2) {
                    // The per-valid-point average is rounded to a whole number, then divided by
                    // 60.
                    float avgDay = validCount > 0 ? app.chart2.NumberFormatter.roundToFloat(total / (float) (validCount), 0) / 60 : 0;
                    currentHeader.setSummary(app.chart2.NumberFormatter.formatSteps(ReportDetailActivity.this, avgDay, true));
                }
                break;
            case 0://STEPS;
                // Steps are shown as grouped integers. The average excludes zero points.
                total = app.chart2.NumberFormatter.roundToFloat(total, 0);
                currentHeader.totalValue.setText(app.chart2.NumberFormatter.formatIntGrouped(ReportDetailActivity.this, total));
                float monthAvg = validCount > 0 ? (total / validCount) : 0;
                currentHeader.setSummary(app.chart2.NumberFormatter.formatIntGrouped(ReportDetailActivity.this, monthAvg));
                break;
        }
    }

    /**
     * Sets a Group's visibility and, when its parent is a ConstraintLayout, calls updatePreLayout
     * so the change reaches the group's referenced views right away.
     */
    private static void setGroupVisibility(Group group, int visibility) {
        group.setVisibility(visibility);
        ViewParent container = group.getParent();
        if (container instanceof ConstraintLayout) {
            group.updatePreLayout((ConstraintLayout) container);
        }
    }

    /**
     * Computes the index bounds for a range type. The oldest bound uses the last record's date
     * key, or the first-use date if that is earlier. The newest bound uses the first record's date
     * key, raised to at least today. The list is read as newest first. Finally minIndex ≤
     * currentIndex ≤ maxIndex is enforced.
     */
    private void updateRange(int rangeType, ArrayList<DailyUsage> list) {
        todayMillis = app.data.DateUtils.startOfTodayMillis();
        currentIndex = indexOffset(todayMillis, rangeType);
        if (hasFutureData) {
            // Computes yesterday's start and index only when future data is flagged. Otherwise
            // nowMillis and nowIndex keep their earlier values.
            nowMillis = app.data.DateUtils.startOfDayOf(app.data.DateUtils.yesterdayMillis());
            nowIndex = indexOffset(nowMillis, rangeType);
        }

        // With an empty list, time2 stays at this value and time stays at today.
        long execStep = StepUtils.initFirstUseDate(this);
        long time = todayMillis;
        long time2 = execStep;
        if (list.size() > 0) {
            time2 = list.get(list.size() - 1).dateKey;
            DailyUsage dailyUsage = list.get(0);
            Calendar calendar = app.data.DateUtils.toCalendar(dailyUsage.dateKey);
            time = calendar.getTimeInMillis();
        }

        if (todayMillis > time) {
            time = todayMillis;
        }

        if (time2 > execStep) {
            time2 = execStep;
        }

        minIndex = indexOffset(app.data.DateUtils.toCalendar(time2).getTimeInMillis(), rangeType);
        // The clamps guarantee that today's page is inside the pager's range even when there are
        // no records.
        minIndex = Math.min(minIndex, currentIndex);
        maxIndex = indexOffset(time, rangeType);
        maxIndex = Math.max(maxIndex, currentIndex);
    }

    /**
     * Throws unless dataType is between 0 and 3, the size of periodNames.
     */
    private void setTitleText(int dataType) {
        toolbarTitle.setText(periodNames[dataType]);
    }

    /**
     * Hides the today shortcut on today's own page, where jumping to today would do nothing.
     */
    private void updateTagVisibility(int position) {
        if (position == currentIndex - minIndex) {
            LayoutUtils.setGroupVisibility(todayGroup, View.GONE);
        } else {
            LayoutUtils.setGroupVisibility(todayGroup, View.VISIBLE);
        }
    }

    /** Shows the chart page of the current range scrolled to the given point (a record that was tapped). */
    public void selectPosition(int position) {
        // Delegates only when the pager holds a ChartPagerAdapter. Either way the report scrolls
        // smoothly to the top.
        if (pager.getAdapter() instanceof app.settings.list.ChartPagerAdapter) {
            ((app.settings.list.ChartPagerAdapter) pager.getAdapter()).selectPosition(pager.getCurrentItem(), position);
        }
        reportScroll.smoothScrollTo(0, 0);
    }

    /**
     * Static entry point that forwards a drop-down choice to the private onPeriodSelected.
     */
    public static void selectPeriod(ReportDetailActivity activity, int type) {
        activity.onPeriodSelected(type);
    }

    /**
     * Averages for the last seven days and the seven days before, plus the busiest hour. When the
     * records hold no steps in the scanned range, it holds fixed demo values instead, marked by
     * hasDefaults.
     */
    static class ReportStats {

        float steps;
        float prevSteps;
        float distance;
        float prevDistance;
        float kcal;
        float prevKcal;
        int timeMinutes;
        int prevTimeMinutes;
        boolean hasDefaults;
        /**
         * Always 7. bindData inserts it into the trend title.
         */
        final int dayCount;
        /**
         * Hour of day with the most steps in the last seven days, or -1 when no hour had any.
         */
        int peakHour;

        ReportStats() {
            dayCount = 7;
            peakHour = -1;
        }

        /**
         * Rounds the value to the series' precision and adds it only if the result is positive.
         * The count therefore tracks days with a nonzero value, not all days.
         */
        private static void accumulate(double value, float[] sums, int[] counts, int[] precision, int idx) {
            double rounded = app.chart2.NumberFormatter.roundToFloat(value, precision[idx]);
            if (rounded > 0) {
                sums[idx] += rounded;
                counts[idx] += 1;
            }
        }

        /**
         * Divides each series sum by its count of positive days, rounding before and after. A zero
         * count is treated as 1 to avoid dividing by zero, which yields 0. With steps of 3000,
         * 5000 and 4000 on three days and none on the rest, the sum is 12000 and the average is
         * 4000.
         */
        private static void normalize(float[] out, float[] sums, int[] counts, int[] precision) {
            for (int i = 0; i < sums.length; i++) {
                float rounded = app.chart2.NumberFormatter.roundToFloat(sums[i], precision[i]);
                int count = counts[i] > 0 ? counts[i] : 1;
                out[i] = app.chart2.NumberFormatter.roundToFloat(rounded / count, precision[i]);
            }
        }


        /**
         * Walks the records and buckets each date key into the last seven days (today - 6 through
         * today) or the seven days before (today - 13 through today - 7). Each bucket sums steps,
         * distance, kcal and seconds. It also sums hourly steps for the recent bucket.
         */
        static ReportStats build(ArrayList<DailyUsage> list, int unit) {
            ReportStats usage = new ReportStats();
            // Date keys from toDateKey are compared numerically with record keys, so both must
            // follow the same ordering.
            Calendar calendar = app.data.DateUtils.truncateToDay(Calendar.getInstance());
            long today = app.data.DateUtils.toDateKey(calendar);
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            long weekStart = app.data.DateUtils.toDateKey(calendar);
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            long prevWeekStart = app.data.DateUtils.toDateKey(calendar);
            int[] hourSteps = new int[24];
            int[] weekCounts = new int[seriesSize];
            float[] weekSums = new float[seriesSize];
            int[] prevCounts = new int[seriesSize];
            float[] prevSums = new float[seriesSize];
            int validCount = 0;
            for (DailyUsage item : list) {
                int step = item.getCount();
                double distance = item.getTotalE();
                double kcal = item.getTotalD();
                int time = item.getSeconds();
                long key = item.dateKey;
                if (key <= today) {
                    if (key >= weekStart) { //仅需要最近 7 天的
                        accumulate(step, weekSums, weekCounts, weekdayMap, stepsIndex);
                        // A nonzero unit converts kilometres to miles before rounding to two
                        // decimals.
                        if (unit != 0) {
                            accumulate(StepMetrics.kmToMiles((float) distance), weekSums, weekCounts, weekdayMap, distanceIndex);
                        } else {
                            accumulate(distance, weekSums, weekCounts, weekdayMap, distanceIndex);
                        }
                        accumulate(kcal, weekSums, weekCounts, weekdayMap, kcalIndex);
                        accumulate(time, weekSums, weekCounts, weekdayMap, timeIndex);
                        // validCount adds raw steps rather than counting records. A zero result
                        // means no steps at all.
                        validCount += step;
                        Map<Integer, StepRecord> hours = item.buckets;
                        // Hour keys must lie in 0 to 23, the size of hourSteps.
                        for (Integer hour : hours.keySet()) {
                            StepRecord hourValue = hours.get(hour);
                            if (hourValue != null) {
                                hourSteps[hour] += hourValue.steps;
                            }
                        }

                    } else if (key >= prevWeekStart) {
                        accumulate(step, prevSums, prevCounts, weekdayMap, stepsIndex);
                        if (unit != 0) {
                            accumulate(StepMetrics.kmToMiles((float) distance), prevSums, prevCounts, weekdayMap, distanceIndex);
                        } else {
                            accumulate(distance, prevSums, prevCounts, weekdayMap, distanceIndex);
                        }
                        accumulate(kcal, prevSums, prevCounts, weekdayMap, kcalIndex);
                        accumulate(time, prevSums, prevCounts, weekdayMap, timeIndex);
                        validCount += step;

                    } else {
                        // An older record stops the scan as soon as any steps have been seen, so
                        // records further back are read only while everything so far is zero.
                        validCount += step;
                        if (validCount > 0) {
                            break;  //找到第一条有步数的数据
                        }
                    }
                } else {
                    // Keys after today still add steps to validCount, so they can prevent the demo
                    // data.
                    validCount += step;
                }
            }

            float[] weekAvg = new float[seriesSize];
            normalize(weekAvg, weekSums, weekCounts, weekdayMap);
            usage.steps = weekAvg[stepsIndex];
            usage.distance = weekAvg[distanceIndex];
            usage.kcal = weekAvg[kcalIndex];
            // Cast to int after averaging. The value comes from getSeconds, and bindData divides
            // it by 60.
            usage.timeMinutes = (int) weekAvg[timeIndex];

            float[] prevAvg = new float[seriesSize];
            normalize(prevAvg, prevSums, prevCounts, weekdayMap);
            usage.prevSteps = prevAvg[stepsIndex];
            usage.prevDistance = prevAvg[distanceIndex];
            usage.prevKcal = prevAvg[kcalIndex];
            usage.prevTimeMinutes = (int) prevAvg[timeIndex];

            int max = 0;
            for (int i = 0; i < hourSteps.length; i++) {
                int steps = hourSteps[i];
                // Strict greater-than keeps the earliest hour on ties. It leaves peakHour at -1 if
                // every hour is zero.
                if (steps > max) {
                    max = steps;
                    usage.peakHour = i;
                }
            }
            // With no steps anywhere in the scanned records, the card shows demo figures and
            // hasDefaults is set.
            if (validCount == 0) {  //空数据时初始化 Demo 数据
                fillDefaults(usage, unit);
            }
            return usage;
        }

        /**
         * Fills in fixed demo figures. The previous week is set below the current one, so every
         * delta comes out positive: steps 4287 versus 4287 - 1178 = 3109, and time 18240 versus
         * 18240 - 1260 = 16980. Distances follow the same unit flag as build.
         */
        static void fillDefaults(ReportStats stats, int firstDayOfWeek) {
            stats.peakHour = 9;
            stats.steps = 4287;
            if (firstDayOfWeek != 0) {
                stats.distance = app.chart2.NumberFormatter.roundToFloat(StepMetrics.kmToMiles(4.2f), 2);
            } else {
                stats.distance = app.chart2.NumberFormatter.roundToFloat(4.2, 2);
            }
            stats.kcal = app.chart2.NumberFormatter.roundToFloat(167.1, 1);
            stats.timeMinutes = 18240;
            stats.prevSteps = stats.steps - 1178;
            if (firstDayOfWeek != 0) {
                stats.prevDistance = app.chart2.NumberFormatter.roundToFloat(StepMetrics.kmToMiles(3.2f), 2);
            } else {
                stats.prevDistance = app.chart2.NumberFormatter.roundToFloat(3.2, 2);
            }
            stats.prevKcal = app.chart2.NumberFormatter.roundToFloat(126.1, 1);
            stats.prevTimeMinutes = stats.timeMinutes - 21 * 60;
            stats.hasDefaults = true;
        }

        /**
         * Series indices are steps 0, distance 1, kcal 2 and time 3. indexCount++ hands out 3 for
         * time and leaves 4 as seriesSize.
         */
        private static final int stepsIndex = 0;
        private static final int distanceIndex = stepsIndex + 1;
        private static final int kcalIndex = distanceIndex + 1;
        private static int indexCount = kcalIndex + 1;
        private static final int timeIndex = indexCount++;
        private static final int seriesSize = indexCount;
        /**
         * Decimal precision for each series, by index: steps 0, distance 2, kcal 1, time 0.
         */
        public static final int[] weekdayMap = new int[]{0, 2, 1, 0};
    }

    /**
     * Views of the seven-day trend card. bindData fills all of them from a ReportStats.
     */
    static class TrendingViews {
        TextView titleView;
        TextView titleDemoView;
        TextView trendsDesc;
        TextView stepsDesc;
        View mostActiveArea;
        TextView mostActiveDesc;
        TextView stepsValue;
        TextView stepsDiff;
        TextView distanceValue;
        TextView distanceDiff;
        TextView distanceLabel;

        TextView kcalValue;
        TextView kcalDiff;

        TextView timeValue;
        TextView timeDiff;
        ImageView distanceIcon;

        TextView stepsText;
        TextView stepsLabel;

        /**
         * A positive delta is wrapped in a format string and coloured green, zero is shown gray,
         * and a negative delta is shown as is in red.
         */
        private void setDeltaText(TextView view, double delta, String value) {
            Context context = view.getContext();
            if (delta > 0) {
                view.setText(String.format(StringDecoder.decode("", ""), value));
                view.setTextColor(ContextCompat.getColor(context, R.color.green_00b45d));
            } else {
                view.setText(value);
                if (delta == 0) {
                    view.setTextColor(ContextCompat.getColor(context, R.color.gray_888888));
                } else {
                    view.setTextColor(ContextCompat.getColor(context, R.color.red_ff2300));
                }
            }
        }

        /**
         * 用数据填充View内容
         */
        void bindData(Context context, ReportStats stats, final int firstDayOfWeek) {
            // Fills the trend card from the stats. unit works as in ReportStats, and nonzero means
            // miles.
            titleView.setText(context.getString(2131886803, String.valueOf(stats.dayCount)));
            if (stats.hasDefaults) {
                titleDemoView.setVisibility(View.VISIBLE);
                int demoWidth = context.getResources().getDimensionPixelSize(R.dimen.cm_dp_24);
                int screenWidth = ScreenUtils.getScreenWidth();
                int landPadding = context.getResources().getDimensionPixelSize(R.dimen.cm_dp_18);
                // Available width is the screen width minus 18 dp padding on each side, the 24 dp
                // demo tag, and 7 dp and 4 dp gaps.
                int demoConWidth = screenWidth - landPadding * 2
                        - demoWidth - context.getResources().getDimensionPixelSize(R.dimen.cm_dp_7)
                        - context.getResources().getDimensionPixelSize(R.dimen.cm_dp_4);//demo文字可用宽度
                // An off-screen TextView holds the combined title and demo text and is shrunk to
                // that width. Its resulting size is then applied to both real title views so they
                // match.
                TextView v = new TextView(context);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.cm_sp_16));
                String content = context.getString(2131886803, String.valueOf(stats.dayCount)) + context.getString(2131886309);
                v.setText(content);
                v.setTypeface(app.font.FontManager.getInstance().getTypeface(context));
                LayoutUtils.shrinkTextToWidth(v, demoConWidth);
                float textSize = v.getTextSize();
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                titleDemoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                titleDemoView.setVisibility(View.GONE);
            }

            // The trend sentence depends only on whether this week's average steps are above,
            // equal to or below last week's.
            if (stats.steps > stats.prevSteps) {
                String steps_str = context.getString(2131886164);
                Spanned active = spans.HighlightTextHelper.highlight(context, steps_str, R.drawable.vec_pic_active, steps_str.length());
                trendsDesc.setText(active);
            } else if (stats.steps == stats.prevSteps) {
                trendsDesc.setText(context.getString(2131886201));
            } else {
                trendsDesc.setText(context.getString(2131886479));
            }

            // Rounded to whole steps. It is reused below for the coloured steps delta, so the two
            // always agree.
            float stepsDiffVal = app.chart2.NumberFormatter.roundToFloat(stats.steps - stats.prevSteps, 0);
            stepsText.setText(context.getString(2131887069));
            if (stepsDiffVal > 0) {
                stepsDesc.setText(String.format(StringDecoder.decode("", ""), app.chart2.NumberFormatter.formatIntGrouped(context, stepsDiffVal)));
            } else {
                stepsDesc.setText(app.chart2.NumberFormatter.formatIntGrouped(context, stepsDiffVal));
            }

            if (stats.peakHour >= 0) {
                // Hours become hundreds-style times for formatTimeRange. Hour 9 gives 900 to 1000.
                int start = stats.peakHour * 100;
                int end = (stats.peakHour + 1) * 100;
                // Hour 23 ends at 0 rather than 2400.
                if (stats.peakHour == 23) {
                    end = 0;
                }

                // Right-to-left locales pass the range ends swapped.
                String timeString = LocaleManager.isRtl(context)
                        ? StepUtils.formatTimeRange(context, end, start)
                        : StepUtils.formatTimeRange(context, start, end);
                mostActiveDesc.setText(timeString);
            } else {
                mostActiveDesc.setText(StringDecoder.decode("", ""));
            }

            // The unit label depends on the average step count passed as an int, for example
            // singular versus plural.
            stepsLabel.setText(LocaleManager.getUnitLabel(context, (int) stats.steps));
            stepsValue.setText(app.chart2.NumberFormatter.formatIntGrouped(context, stats.steps));
            setDeltaText(stepsDiff, stepsDiffVal, app.chart2.NumberFormatter.formatIntGrouped(context, stepsDiffVal));

            if (StepUtils.getGender(context) == 1) {
                distanceIcon.setImageResource(R.drawable.vec_pic_distance_female);
            } else {
                distanceIcon.setImageResource(R.drawable.vec_pic_distance_male);
            }

            float distance = stats.distance;

            float diffDistance = stats.prevDistance;

            double distanceVal = distance;
            double distanceDiffVal = app.chart2.NumberFormatter.roundToFloat(distance - diffDistance, 2);
            // A nonzero flag picks a label from LocaleManager based on the value, and zero uses a
            // fixed string resource.
            if (firstDayOfWeek != 0) {
                distanceLabel.setText(LocaleManager.getFontScaleLabel(context, (float) distanceVal));
            } else {
                distanceLabel.setText(2131887252);

            }
            distanceValue.setText(app.chart2.NumberFormatter.formatPlain(context, distanceVal, 2));
            setDeltaText(distanceDiff, distanceDiffVal, app.chart2.NumberFormatter.formatPlain(context, distanceDiffVal, 2));

            double kcalDiffVal = app.chart2.NumberFormatter.roundToFloat(stats.kcal - stats.prevKcal, 1);
            kcalValue.setText(app.chart2.NumberFormatter.formatPlain(context, stats.kcal, 1));
            setDeltaText(kcalDiff, kcalDiffVal, app.chart2.NumberFormatter.formatPlain(context, kcalDiffVal, 1));

            // Stored values are divided by 60 for display. The demo values give 304 and 283.
            float minutesVal = stats.timeMinutes / 60f;
            float diffVal = stats.prevTimeMinutes / 60f;
            timeValue.setText(app.chart2.NumberFormatter.formatCalories(context, minutesVal, false));
            // Both values are truncated to whole numbers before subtracting. The demo values give
            // 304 - 283 = 21.
            float minutesDiff = (int)minutesVal - (int)diffVal;
            // A negative difference is formatted as its absolute value behind a prefix string.
            String minutesDiffStr = minutesDiff < 0 ? StringDecoder.decode("", "") + app.chart2.NumberFormatter.formatCalories(context, -minutesDiff, false) : app.chart2.NumberFormatter.formatCalories(context, minutesDiff, false);
            setDeltaText(timeDiff, minutesDiff, minutesDiffStr);
        }
    }


    public String getLabel() {
        return StringDecoder.decode("", "");
    }

    /**
     * Message 101 runs the cover check. Messages 100 and 102 reload the records and rebuild the
     * stats, the trend card and the pager, and they keep the user on the same period.
     */
    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 101:
                // The steps delta view is the anchor that must be on screen for the cover to show.
                showCoverIfVisible(trendingViews.stepsDiff);
                break;
            case 100:
                if (needsRefresh) {
                    needsRefresh = false;
                    // The displayed period's time is taken before reloadData, because updateRange
                    // may move minIndex. The offset is then recomputed against the new minIndex.
                    long timeMillis = app.data.DateUtils.addUnitsToEpoch(reportData.getRangeType(), pageOffset + minIndex);
                    this.dayRecords = app.data.StepRecordManager.getCache();
                    if (chartAdapter != null) {
                        chartAdapter.updateSteps(dayRecords);
                    }

                    this.dayCount = dayRecords.size();
                    reportStats = ReportStats.build(this.dayRecords, firstDayOfWeek);
                    trendingViews.bindData(this, reportStats, firstDayOfWeek);
                    reloadData(this.dayRecords);
                    int offset = indexOffset(timeMillis, reportData.getRangeType()) - minIndex;
                    loadPages(todayMillis, offset, reportData.getRangeType(), reportData.getDataType());
                }
                break;
            case 102:
                boolean isForce = false;
                // A message object of Integer 1 forces the reload even when the cache has not
                // grown.
                if (msg.obj instanceof Integer
                        && ((int) msg.obj) == 1) {
                    isForce = true;
                }
                // Reloads only when nothing was loaded yet, when the cache grew, or when forced. A
                // cache that shrank or stayed the same is ignored.
                if (this.dayCount == 0 || this.dayCount < app.data.StepRecordManager.getCache().size() || isForce) {
                    long timeMillis = app.data.DateUtils.addUnitsToEpoch(reportData.getRangeType(), pageOffset + minIndex);
                    this.dayRecords = app.data.StepRecordManager.getCache();
                    if (chartAdapter != null) {
                        chartAdapter.updateSteps(dayRecords);
                    }
                    this.dayCount = dayRecords.size();
                    reportStats = ReportStats.build(this.dayRecords, firstDayOfWeek);
                    trendingViews.bindData(this, reportStats, firstDayOfWeek);
                    reloadData(this.dayRecords);
                    int offset = indexOffset(timeMillis, reportData.getRangeType()) - minIndex;
                    loadPages(todayMillis, offset, reportData.getRangeType(), reportData.getDataType());
                }
                break;
        }
    }

    /**
     * Handles four actions. Most of them only set flags or post delayed messages, so a burst of
     * broadcasts leads to one reload.
     */
    @Override
    public void onBroadcastReceived(Context context, String action, Intent intent) {
        if (StringDecoder.decode("", "").equals(action)) {
            // This action only marks data as stale. The reload itself waits for a later 100
            // message.
            needsRefresh = true;
        } else if (StringDecoder.decode("", "").equals(action)) {
            if (!needsRefresh) {
                // Never clears a pending refresh flag. It can only set one.
                needsRefresh = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
            }
            // Debounce: only one 100 message is kept pending, 500 ms out.
            if (!handler.hasMessages(100))
                handler.sendEmptyMessageDelayed(100, 500);
        } else if (StringDecoder.decode("", "").equals(action)) {
            // Same 500 ms debounce for the growth check.
            if (!handler.hasMessages(102)) {
                handler.sendEmptyMessageDelayed(102, 500);
            }
        } else if (StringDecoder.decode("", "").equals(action)) {
            int goal = StepUtils.getGoal(context);
            // A change of goal cancels any pending 102 message and sends a forced one immediately,
            // so the reload happens even when the record count has not changed.
            if (weekOfYearCache != goal) {
                weekOfYearCache = goal;
                handler.removeMessages(102);
                Message msg = Message.obtain(handler, 102, 1);
                msg.sendToTarget();
            }
        }
    }

    @Override
    public String getAdUnitId() {
        return StringDecoder.decode("", "");
    }

    /**
     * Does nothing unless the pager holds a ChartPagerAdapter and the activity is alive. Otherwise
     * it scrolls to the top after the current frame and asks the adapter to update the cover state
     * of the current page.
     */
    public void refreshPage(int rangeType, boolean force) {
        ViewPager pager = this.pager;
        if (pager == null) {
            return;
        }
        Object adapter = pager.getAdapter();
        if (!(adapter instanceof app.settings.list.ChartPagerAdapter)) {
            return;
        }
        if (!isAlive()) {
            return;
        }
        reportScroll.post(() -> scrollToTop());

        app.settings.list.ChartPagerAdapter chartAdapter = (app.settings.list.ChartPagerAdapter) adapter;
        chartAdapter.updateCoverState(pager.getCurrentItem(), rangeType, force, true);
    }

    /**
     * bindViews comes first because setupUi uses the views. chartAdapter is created before setupUi
     * because loadPages calls showAnalysis on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_all);
        EdgeToEdge.apply(this);
        SystemBarsHelper.apply(this);
        bindViews();
        // Without chart data in the intent there is nothing to show, so the activity closes before
        // any UI setup.
        if (!initData()) {
            finish();
            return;
        }
        chartAdapter = new DetailAnalysisMgr(this);
        chartAdapter.setStepList(dayRecords);
        setupUi();

        Analytics.logEvent(this, StringDecoder.decode("", "")
                , StringDecoder.decode("", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both the local broadcaster and the context, matching the registrations
        // made in initData.
        if (broadcastReceiver != null) {
            broadcast.LocalBroadcaster.getInstance(this).unregisterReceiver(broadcastReceiver);

            unregisterReceiver(broadcastReceiver);
        }
        if (handler != null) {
            // Drops pending 100, 101 and 102 messages so none of them runs against a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
        }

        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Dismisses the drop-down if one was opened.
        if (dropDownPopup != null)
            dropDownPopup.dismiss();
    }
}
