/*
 * Base for renderers that fill the report detail views of a ReportDetailActivity and render a
 * duration given in seconds; formatPercent turns a fraction into localized percent text.
 */
package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;

public abstract class ReportDetailRenderer {

    public final ReportRowViews owner;

    public ReportDetailRenderer(ReportRowViews owner) {
        StringResolver.resolve("", "");
        this.owner = owner;
    }

    public static String formatPercent(ReportDetailActivity reportDetailActivity, double value) {
        reportDetailActivity.getClass();
        // The fraction is scaled to a percentage and formatted to one decimal place, so 0.256
        // becomes 25.6. A resolved suffix is appended before StepUtils localizes the text.
        String percentText = LabelFormatter.formatDecimal(value * 100.0d, 1) + StringResolver.resolve("", "");
        String localizeDecimal = StepUtils.localizeDecimal(reportDetailActivity, percentText);
        localizeDecimal.getClass();
        return localizeDecimal;
    }

    public abstract void bindDetail(ReportDetailActivity activity, ReportDetailData data);

    public abstract void renderDuration(Context context, long durationSeconds);
}
