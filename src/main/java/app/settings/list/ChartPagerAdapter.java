package app.settings.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.chart2.ChartData;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.chart.BaseChartContentView;
import stepcounter.pedometer.stepstracker.model.StepInfo;

/**
 * The report's chart pages: one page per range (week, month, day or year) from the first record to today.
 * A page's view has its position as id and its {@link ChartData} as tag.
 */
public class ChartPagerAdapter extends PagerAdapter {
    private final ReportDetailActivity activity;
    private final List<StepInfo> records;
    private final int chartType;
    private final int rangeType;
    private final int dataType;
    private final int currentIndex;
    private final int minIndex;
    private final int maxIndex;
    private final int initialPage;
    private final boolean hasFutureData;
    private final int nowIndex;
    private int selectedPosition = -1;
    private int selectedPage = -1;

    public ChartPagerAdapter(ReportDetailActivity activity, List<? extends StepInfo> records, int chartType, int rangeType,
            int dataType, int currentIndex, int minIndex, int maxIndex, int initialPage, boolean hasFutureData,
            int nowIndex) {
        this.activity = activity;
        this.records = new ArrayList<>(records);
        this.chartType = chartType;
        this.rangeType = rangeType;
        this.dataType = dataType;
        this.currentIndex = currentIndex;
        this.minIndex = minIndex;
        this.maxIndex = maxIndex;
        this.initialPage = initialPage;
        this.hasFutureData = hasFutureData;
        this.nowIndex = nowIndex;
    }

    @Override
    public int getCount() {
        return Math.max(0, maxIndex - minIndex + 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private View buildPage(int position) {
        long time = app.data.DateUtils.addUnitsToEpoch(rangeType, minIndex + position);
        ChartData data = new ChartData(activity, records, true, time, rangeType, dataType);
        int selected = position == selectedPage ? selectedPosition : -1;
        boolean animate = position == initialPage;
        BaseChartContentView chart = new BaseChartContentView(activity, chartType, data, selected, animate,
                index -> {
                    selectedPage = position;
                    selectedPosition = index;
                }, null);
        HorizontalScrollView page = new HorizontalScrollView(activity);
        page.setHorizontalScrollBarEnabled(false);
        page.addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setId(position);
        page.setTag(data);
        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = buildPage(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Selects a point of a page's chart (a tapped record), redrawing the page. */
    public void selectPosition(int page, int position) {
        selectedPage = page;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Redraws the current page, e.g. after the data or the goal changed. */
    public void updateCoverState(int page, int rangeType, boolean force, boolean animate) {
        if (force || page == selectedPage) {
            notifyDataSetChanged();
        }
    }
}
