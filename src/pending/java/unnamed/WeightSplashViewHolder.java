/*
 * Splash card for a weight goal. It inflates a layout into the container, binds six views and
 * fills them from a WeightTargetInfo carried in the record's payload. When the payload is not a
 * WeightTargetInfo, nothing is inflated. The card shows the start weight with its unit, an
 * achieved or in-progress icon, the progress percent, one of two alternating description strings
 * and a confirm button wired to a SplashClickAction. The view fields are assigned only in
 * inflateView and are null-checked before each use.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.WeightTargetInfo$WeightTargetState;
import stepcounter.pedometer.stepstracker.view.CircularProgressView;

public final class WeightSplashViewHolder extends TypedDelegateBase {
    /**
     * Holds two string resource ids, later passed to setText. record.count selects which one is
     * shown.
     */
    public final Integer[] iconIds;
    public CircularProgressView progressView;
    public ImageView statusIcon;
    public ImageView circleIcon;
    public TextView timeText;
    public TextView descText;
    public TextView confirmText;

    public WeightSplashViewHolder(StateRecord record) {
        super(record);
        StringResolver.resolve("", "");
        this.iconIds = new Integer[]{Integer.valueOf(2131887933), Integer.valueOf(2131887934)};
    }

    @Override
    public final void inflateView(ViewGroup container, SplashHost splashHost) {
        // These getClass calls act as null checks on both arguments.
        container.getClass();
        splashHost.getClass();
        StateRecord record = (StateRecord) this.delegate;
        Object pd = record.payload;
        WeightTargetInfo weightInfo;
        // instanceof also rejects a null payload, which leads to the early return below.
        if (pd instanceof WeightTargetInfo) {
            weightInfo = (WeightTargetInfo) pd;
        } else {
            weightInfo = null;
        }
        if (weightInfo == null) {
            return;
        }
        WeightTargetInfo weightInfo2 = weightInfo;
        Context context = container.getContext();
        // Inflating with the container as root attaches the layout to it, so the findViewById
        // calls below find the new views.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_splash_active_weight, container);
        View progress = container.findViewById(R.id.progress_bar);
        progress.getClass();
        this.progressView = (CircularProgressView) progress;

        View view = container.findViewById(R.id.ic_weight_progress_icon);
        view.getClass();
        this.statusIcon = (ImageView) view;
        View view2 = container.findViewById(R.id.iv_circle_a20);
        view2.getClass();
        this.circleIcon = (ImageView) view2;
        View view3 = container.findViewById(R.id.tv_weight_time);
        view3.getClass();
        this.timeText = (TextView) view3;
        View view4 = container.findViewById(R.id.tv_weight_desc);
        view4.getClass();
        this.descText = (TextView) view4;
        View view5 = container.findViewById(R.id.tv_splash_data_confirm);
        view5.getClass();
        this.confirmText = (TextView) view5;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.timeMillis);

        TextView textView = this.timeText;
        // A missing view is reported through throwUninitialized. Each field is checked again
        // before use, even right after being assigned.
        if (textView == null) {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
        // The formatted start weight is joined with its unit label and inserted into a formatted
        // string resource.
        String formattedData = Preconditions3.formatWeight(context, weightInfo2.startWeight);
        String data;
        data = Utils.concatStrings(formattedData, weightInfo2.unitLabel);
        textView.setText(context.getString(2131887661, data));

        // For ACHIEVED, the green tick is shown and the circle is made visible (0). Otherwise the
        // scale icon is shown and the circle is set to 8, which is View.GONE.
        if (weightInfo2.state == WeightTargetInfo.WeightTargetState.ACHIEVED) {
            ImageView imageView = this.statusIcon;
            if (imageView == null) {
                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                throw null;
            }
            imageView.setImageResource(R.drawable.vec_tick_circle_green);
            ImageView imageView2 = this.circleIcon;
            if (imageView2 == null) {
                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                throw null;
            }
            imageView2.setVisibility(0);
        } else {
            ImageView imageView3 = this.statusIcon;
            if (imageView3 == null) {
                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                throw null;
            }
            imageView3.setImageResource(R.drawable.ic_weight_scale);
            ImageView imageView4 = this.circleIcon;
            if (imageView4 == null) {
                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                throw null;
            }
            imageView4.setVisibility(8);
        }
        CircularProgressView circularProgressView = this.progressView;
        if (circularProgressView == null) {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
        // The percent is truncated to an int, so 72.9 shows as 72. The remaining arguments are
        // fixed.
        circularProgressView.setProgress((int) weightInfo2.progressPercent, 0L, false, 0, false);
        // count modulo 2 alternates the text. Count 0 picks the first id and count 3 picks the
        // second. A negative count gives a negative index and throws.
        int id = this.iconIds[record.count % this.iconIds.length];
        TextView text2 = this.descText;
        if (text2 == null) {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
        text2.setText(id);
        TextView text = this.confirmText;
        if (text == null) {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
        text.setText(R.string.page_weight);
        View view8 = this.confirmText;
        if (view8 != null) {
            // The click action receives the container, the host and the code 4. What that code
            // triggers is handled in SplashClickAction.
            view8.setOnClickListener(new SplashClickAction(
                    container, splashHost, 4));
        } else {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
    }
}
