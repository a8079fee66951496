/*
 * Fills a splash container with the latest heart-rate reading when the delegate's payload is a
 * HeartRateInfo that has a BPM interval. bind inflates the layout into the container and caches
 * its views in fields. It then sets the status label, status colour and dial pointer from the
 * range that holds the BPM value, shows the record time, BPM text and a rotating data message, and
 * wires the confirm click. If the payload does not qualify, bind leaves the container empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;
import stepcounter.pedometer.stepstracker.hr.core.extension.HeartRateExtensions;
import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo;
import stepcounter.pedometer.stepstracker.widgets.RoundCornerImageView;

/**
 * The view fields are null until bind assigns them, and every later use checks them again before
 * touching them.
 */
public final class HeartRateSplashViewHolder extends TypedDelegateBase {
    public TextView bpmText;
    /**
     * Two string resources for the data line, chosen in turn by the entry's count.
     */
    public final Integer[] dataTextResIds;
    public ImageView progressBackground;
    public ImageView progressPointer;
    public RoundCornerImageView hrStatusColor;
    public TextView hrStatusText;
    public TextView splashDataText;
    public TextView splashConfirmText;
    public TextView hrTimeText;

    public HeartRateSplashViewHolder(StateRecord splashEntry) {
        super(splashEntry);
        this.dataTextResIds = new Integer[]{2131886776, 2131886777};
    }

    /**
     * Uses getClass calls as null checks, so a null container or host throws NullPointerException
     * at once.
     */
    @Override
    public final void bind(ViewGroup container, SplashHost host) {
        container.getClass();
        host.getClass();

        // A payload of any other type, or a null payload, makes bind return having done nothing.
        StateRecord splashEntry = (StateRecord) super.delegate;
        Object payload = splashEntry.payload;
        HeartRateInfo summary = null;
        if (payload instanceof HeartRateInfo) {
            summary = (HeartRateInfo) payload;
        }
        if (summary != null) {
            // A null interval also skips everything, including inflation.
            BpmIntervalInfo interval = HeartRateExtensions.findBpmInterval(summary);
            if (interval != null) {
                Context context = container.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Passing the container as root attaches the inflated views, which lets
                // findViewById on the container find them.
                inflater.inflate(R.layout.layout_splash_active_hr, container);

                // Each getClass below throws NullPointerException when the layout lacks that id.
                View bg = container.findViewById(R.id.iv_progress_bg);
                bg.getClass();
                progressBackground = (ImageView) bg;

                View pointerView = container.findViewById(R.id.iv_progress_pointer_hr);
                pointerView.getClass();
                ImageView pointer = (ImageView) pointerView;
                progressPointer = pointer;

                ViewGroup.LayoutParams rawParams = pointer.getLayoutParams();
                // Without layout params bind reports an error and stops. The layout stays
                // inflated, but the fields after this point remain unset.
                if (rawParams == null) {
                    CameraLog.reportError(StringResolver.decode("", ""));
                    return;
                }

                // The pointer's params must be ConstraintMarginParams, or this cast throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams params = (ConstraintMarginParams) rawParams;

                // The bottom margin is the cm_dp_10 dimension scaled by cm_dp_48 over cm_dp_70.
                // For example, if those resolve to 30, 144 and 210 pixels, dpFactor is about 1.458
                // and the margin is 20 pixels after truncation.
                float dpFactor = context.getResources().getDimension(R.dimen.cm_dp_70) /
                        context.getResources().getDimension(R.dimen.cm_dp_48);
                int marginBottom = (int) (context.getResources().getDimension(R.dimen.cm_dp_10) / dpFactor);
                params.bottomMargin = marginBottom;
                pointer.setLayoutParams(params);

                View hrTime = container.findViewById(R.id.tv_hr_time);
                hrTime.getClass();
                hrTimeText = (TextView) hrTime;

                View bpm = container.findViewById(R.id.tv_bpm);
                bpm.getClass();
                bpmText = (TextView) bpm;

                View colorView = container.findViewById(R.id.iv_hr_status_color);
                colorView.getClass();
                hrStatusColor = (RoundCornerImageView) colorView;

                View statusText = container.findViewById(R.id.tv_hr_status);
                statusText.getClass();
                hrStatusText = (TextView) statusText;

                View dataText = container.findViewById(R.id.tv_splash_data);
                dataText.getClass();
                splashDataText = (TextView) dataText;

                View confirmText = container.findViewById(R.id.tv_splash_data_confirm);
                confirmText.getClass();
                splashConfirmText = (TextView) confirmText;

                // Linear search for the first range with min ≤ bpm ≤ max, both ends inclusive.
                // With ranges 60–100 and 100–140, a BPM of 100 picks the first. If no range
                // matches, the label, colour and pointer keep whatever the layout gave them.
                ArrayList bpmList = HeartRateExtensions.getBpmIntervals(summary);
                int bpmValue = summary.getBpm();
                BpmIntervalInfo match = null;
                for (Object item : bpmList) {
                    BpmIntervalInfo rangeItem = (BpmIntervalInfo) item;
                    int min = rangeItem.getMinValue();
                    int max = rangeItem.getMaxValue();
                    if (bpmValue <= max && min <= bpmValue) {
                        match = rangeItem;
                        break;
                    }
                }

                if (match != null) {
                    TextView textView = hrStatusText;
                    if (textView == null) {
                        ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                        throw null;
                    }

                    String intervalName = match.getIntervalName();
                    intervalName.getClass();
                    // Compares the range name with two fixed strings. The first match picks the
                    // first resource, the second match the next one, and any other name the last.
                    int labelRes = intervalName.equals(StringResolver.decode("", ""))
                            ? 2131886242
                            : intervalName.equals(StringResolver.decode("", ""))
                            ? 2131887291
                            : 2131886107;
                    textView.setText(context.getString(labelRes));

                    TextView colorTextView = hrStatusText;
                    if (colorTextView == null) {
                        ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                        throw null;
                    }
                    colorTextView.setTextColor(context.getColor(match.getColor()));

                    // In right-to-left layouts the dial background is mirrored horizontally and
                    // the angle becomes 360 minus it. For example 60 becomes 300, which is −60
                    // degrees.
                    int angle = SectionPayloadReader.getPointerAngle(match.getIntervalName());
                    if (LocaleHelper.isRtlLayout(context)) {
                        if (progressBackground == null) {
                            ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                            throw null;
                        }
                        progressBackground.setScaleX(-1.0F);
                        angle = 360 - angle;
                    }

                    if (progressPointer == null) {
                        ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                        throw null;
                    }
                    // Moves the pivot to the cm_dp_3 and cm_dp_14 offsets, so the rotation below
                    // turns the pointer about that point rather than its centre.
                    progressPointer.setPivotX(context.getResources().getDimension(R.dimen.cm_dp_3));
                    if (progressPointer == null) {
                        ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                        throw null;
                    }
                    progressPointer.setPivotY(context.getResources().getDimension(R.dimen.cm_dp_14));

                    if (progressPointer == null) {
                        ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                        throw null;
                    }
                    progressPointer.setRotation((float) angle);
                }

                long now = System.currentTimeMillis();
                // A reading from today shows a prefix string plus the time only. Older readings
                // show the full date and time. Both go through the same format string.
                boolean sameDay = ActivityHelper.isSameDay(summary.getRecordTime(), now);

                TextView labelText;
                if (sameDay) {
                    TextView todayView = hrTimeText;
                    if (todayView == null) {
                        ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                        throw null;
                    }

                    String todayText = Utils.concatStrings(
                            container.getContext().getResources().getString(2131887677),
                            SectionPayloadReader.formatTime(context, summary.getRecordTime()));

                    todayView.setText(context.getString(2131886869, todayText));
                } else {
                    labelText = hrTimeText;
                    if (labelText == null) {
                        ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                        throw null;
                    }
                    String dateTimeText = SectionPayloadReader.formatDateTime(context, summary.getRecordTime());
                    labelText.setText(context.getString(2131886869, dateTimeText));
                }

                TextView bpmTextView = bpmText;
                if (bpmTextView == null) {
                    ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                // Shows the BPM value, a space, then the unit string.
                bpmTextView.setText(summary.getBpm() + " " + context.getString(2131886334));

                AppCompatImageView colorImageView = hrStatusColor;
                if (colorImageView == null) {
                    ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                // From here the colour image, text colour and status text come from interval,
                // found by findBpmInterval, and not from the loop's match. Because these calls run
                // later, they replace the label and colour set from match above.
                colorImageView.setImageResource(interval.getColor());

                labelText = hrStatusText;
                if (labelText == null) {
                    ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                labelText.setTextColor(context.getColor(interval.getColor()));

                TextView hrStatusTextView = hrStatusText;
                if (hrStatusTextView == null) {
                    ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                hrStatusTextView.setText(interval.getName());

                // Cycles through the two messages by count, for example a count of 5 gives index
                // 1. The count must be non-negative, because a negative remainder would index
                // outside the array.
                int dataIndex = splashEntry.count % dataTextResIds.length;
                TextView splashTextView = splashDataText;
                if (splashTextView == null) {
                    ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                splashTextView.setText((int) dataTextResIds[dataIndex]);

                TextView confirmTextView = splashConfirmText;
                if (confirmTextView == null) {
                    ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                confirmTextView.setText(2131887009);
                View confirmButton = splashConfirmText;
                if (confirmButton == null) {
                    ObjectEquality.throwUninitialized(StringResolver.decode("", ""));
                    throw null;
                }
                // The click action receives the same container and host, with kind 1.
                confirmButton.setOnClickListener(new SplashClickAction(container, host, 1));
            }
        }
    }
}
