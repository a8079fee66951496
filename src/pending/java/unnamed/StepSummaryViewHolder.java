/*
 * Binds one summary row of the report screen. It looks up the icon, title, value, value label and
 * bar chart views, and precomputes text sizes and chart widths from dimension resources. The
 * chart's height grows with a system font scale above 1, and the value text allows two lines only
 * for type 3.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.report.NewBarChartView;

public final class StepSummaryViewHolder {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView valueLabelView;
    public final ReportFragment fragment;
    public final View itemView;
    public final int type;
    public final NewBarChartView barChartView;
    public final float largeTextSize;
    public final float smallTextSize;
    public final float chartWidth;
    public final float chartWidthWithPadding;

    public StepSummaryViewHolder(ReportFragment reportFragment, View view, int i) {
        StringResolver.checkNotNullParameter("", "");
        this.fragment = reportFragment;
        this.itemView = view;
        this.type = i;
        ImageView imageView = (ImageView) BooleanAppender.findRequiredView(view, R.id.iv_icon, "", "");
        this.iconView = imageView;
        TextView textView = (TextView) BooleanAppender.findRequiredView(view, R.id.tv_title, "", "");
        this.titleView = textView;
        TextView textView2 = (TextView) BooleanAppender.findRequiredView(view, R.id.tv_value, "", "");
        this.valueView = textView2;
        TextView textView3 = (TextView) BooleanAppender.findRequiredView(view, R.id.tv_value_label, "", "");
        this.valueLabelView = textView3;
        NewBarChartView newBarChartView = (NewBarChartView) BooleanAppender.findRequiredView(view, R.id.bar_chart_view, "", "");
        this.barChartView = newBarChartView;
        float dimension = view.getContext().getResources().getDimension(R.dimen.cm_dp_24);
        float dimension2 = view.getContext().getResources().getDimension(R.dimen.cm_dp_22);
        float dimension3 = view.getContext().getResources().getDimension(R.dimen.cm_dp_14);
        this.largeTextSize = view.getContext().getResources().getDimension(R.dimen.cm_sp_24);
        this.smallTextSize = view.getContext().getResources().getDimension(R.dimen.cm_sp_14);
        // Chart width is 123/291 of the window width left after one 24dp and two 22dp margins. For
        // example, a 1080px window at a density where those are 72px and 66px gives (1080 - 72 -
        // 132) × 123 / 291 ≈ 370.3px.
        this.chartWidth = (((AppUtils.getWindowWidth(view.getContext()) - dimension) - 2.0f * dimension2) * 123.0f) / 291.0f;
        this.chartWidthWithPadding = this.chartWidth + dimension3;
        float f = view.getContext().getResources().getConfiguration().fontScale;
        // Clamping to at least 1 keeps small fonts from shrinking the chart. Only scales above 1
        // change its height: with a 198px base and scale 1.3, the height becomes 257px after
        // truncation.
        if (f < 1.0f) {
            f = 1.0f;
        }
        if (f > 1.0f) {
            int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(R.dimen.cm_dp_66);
            ViewGroup.LayoutParams layoutParams = newBarChartView.getLayoutParams();
            layoutParams.height = (int) (dimensionPixelSize * f);
            newBarChartView.setLayoutParams(layoutParams);
        }
        // Type 3 rows allow two lines of value text; every other type allows one.
        textView2.setMaxLines(i != 3 ? 1 : 2);
    }
}
