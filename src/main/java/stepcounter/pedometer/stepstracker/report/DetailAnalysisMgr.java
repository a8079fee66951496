package stepcounter.pedometer.stepstracker.report;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.chart.ChartData;
import stepcounter.pedometer.stepstracker.model.StepInfo;

import unnamed.ReportDetailBinder;
import unnamed.ReportDetailRenderer;
import unnamed.ReportRowViews;
import unnamed.StepSummaryBuilder;

/**
 * The report's analysis section: for each range (day, week, month, year, in that order) a builder of its
 * records and goal summary and a renderer of its cards. {@link DetailAnalysisShowKt#showDetail} picks them.
 */
public final class DetailAnalysisMgr {
    public final ReportDetailActivity activity;
    public final List<StepSummaryBuilder> stepSummaryBuilders = new ArrayList<>();
    public final List<ReportDetailRenderer> deviceList = new ArrayList<>();
    private List<StepInfo> steps = new ArrayList<>();

    public DetailAnalysisMgr(ReportDetailActivity activity) {
        this.activity = activity;
        ReportRowViews views = new ReportRowViews(activity.findViewById(R.id.v_analysis));
        // builder types: 0 records only, 1 month summary, 2 week summary
        int[] builderTypes = {0, 2, 1, 0};
        // renderer types: 0 month cards, 1 week cards, 2 records only
        int[] rendererTypes = {2, 1, 0, 2};
        for (int i = 0; i < 4; i++) {
            stepSummaryBuilders.add(new StepSummaryBuilder(builderTypes[i], steps));
            deviceList.add(new ReportDetailBinder(views, rendererTypes[i]));
        }
    }

    public void setStepList(List<? extends StepInfo> list) {
        steps = new ArrayList<>(list);
        for (StepSummaryBuilder builder : stepSummaryBuilders) {
            builder.stepInfos = steps;
        }
    }

    public void updateSteps(List<? extends StepInfo> list) {
        setStepList(list);
    }

    public void showAnalysis(ChartData chartData) {
        DetailAnalysisShowKt.showDetail(this, chartData);
    }
}
