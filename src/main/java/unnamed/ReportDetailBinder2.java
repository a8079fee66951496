/*
 * Fills a step report screen from a StepStatsCalculator: each metric is shown with its change
 * against the previous values, colored by sign through setSignedText, and then the four stat rows
 * are fitted into half the screen width. View references live in untyped public fields and are
 * cast where used, so they must be assigned before bindReport runs. setPayload stores a byte array
 * and its type code in two of those fields, while bindReport casts the same two fields to TextView
 * for the distance unit and the calories value.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;

public final class ReportDetailBinder2 {

    /**
     * Receives the signed step difference.
     */
    public Object deltaAmountView;
    public Object iconView1;
    public Object iconView4;
    public Object iconView3;
    public Object iconView2;
    public Object subtitleView;
    public Object deltaValueView;
    public Object titleView;
    public Object timeView;
    /**
     * setPayload stores an Integer type code here, while bindReport casts this field to TextView
     * and writes the calories value into it.
     */
    public Object payloadType;
    public Object labelView;
    public Object paceView;
    public Object deltaPaceView;
    public Object valueView;
    public Object deltaDurationView;
    public Object amountView;
    public Object statusView;
    public Object rangeView;
    public Object headerView;
    public Object footerView;
    /**
     * setPayload stores a cloned byte array here, while bindReport casts this field to TextView,
     * writes the distance unit into it and counts it in the distance row width.
     */
    public Object payload;
    public Object extraView;
    /**
     * Visible only for sample data, and then given the same fitted text size as the header.
     */
    public Object detailContainerView;

    /**
     * d only chooses the branch and the color, and the text always comes from str. A positive d
     * puts str through a resolved format pattern and colors it green. Zero shows str as is in
     * gray, and a negative d shows it as is in red.
     */
    public static void setSignedText(TextView textView, double d, String str) {
        Context context = textView.getContext();
        if (d > 0.0d) {
            textView.setText(String.format(StringResolver.resolve("", ""), str));
            textView.setTextColor(context.getColor(R.color.green_00b45d));
        } else {
            textView.setText(str);
            if (d == 0.0d) {
                textView.setTextColor(context.getColor(R.color.gray_888888));
            } else {
                textView.setTextColor(context.getColor(R.color.red_ff2300));
            }
        }
    }

    /**
     * Keeps its own copy of item, so later changes by the caller do not reach the stored bytes,
     * and a null item throws at clone. Example: with type 3 stored, a call with type 1 is ignored
     * and a call with type 3 replaces the payload; with type 1 stored, a call with any type
     * replaces it.
     */
    public void setPayload(int priority, final byte[] item) {
        Integer expectedCode = 3;
        // An existing payload is kept when the new type is not 3 and the current type matches 3.
        if ((byte[]) payload != null) {
            Integer newCode = priority;
            // Integer.equals compares values, so the boxed 3 matches a stored Integer 3.
            if (!newCode.equals(expectedCode) && expectedCode.equals(payloadType)) {
                return;
            }
        }
        payload = (byte[]) item.clone();
        payloadType = priority;
    }

    /**
     * data must not be null. unit picks the distance unit label: 0 uses a fixed string resource,
     * and any other value derives the label from the distance.
     */
    public void bindReport(ReportDetailActivity activity, StepStatsCalculator data, int unit) {
        TextView textView = (TextView) this.headerView;
        Objects.requireNonNull(data);
        // The header string resource takes the number 7 as its argument, and the same text is
        // built again below for measuring.
        String str1 = activity.getString(2131887261, String.valueOf(7));
        textView.setText(str1);
        if (data.isSample) {
            TextView detailView = (TextView) this.detailContainerView;
            // 0 is View.VISIBLE and the 8 below is View.GONE, so for non-sample data the detail
            // line takes no space.
            detailView.setVisibility(0);
            int iconSize = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_24);
            int inset = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_18);
            int gap = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_7);
            int minText = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_4);
            // Width left for text beside the icon. Example at density 3: 1080 px screen, 54 px
            // insets, 72 px icon, 21 px gap and 12 px margin give 1080 − 108 − 72 − 21 − 12 = 867
            // px.
            int leftColW = AppUtils.getScreenWidth() - (inset * 2) - iconSize - gap - minText;
            // Measure header plus detail text together and apply the fitted size to both views.
            TextView t3 = new TextView(activity);
            float headerTextSize = activity.getResources().getDimension(R.dimen.cm_sp_16);
            String resolution3 = activity.getString(2131887261, String.valueOf(7));
            String timeDescription = activity.getString(2131886477);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from getDimension is applied
            // without scaling; the same holds for every setTextSize(0, …) below.
            t3.setTextSize(0, headerTextSize);
            t3.setText(resolution3 + timeDescription);
            t3.setTypeface(FontManager.getInstance().getTypeface(activity));
            // The measuring view is never attached. Only the size left on it after shrinkTextToFit
            // is read and copied to the header and the detail view.
            TextFitUtils.shrinkTextToFit(t3, leftColW);
            float floatValue = t3.getTextSize();
            ((TextView) this.headerView).setTextSize(0, floatValue);
            ((TextView) this.detailContainerView).setTextSize(0, floatValue);
        } else {
            TextView detailContainer = (TextView) this.detailContainerView;
            detailContainer.setVisibility(8);
        }
        // More steps than before gets a label with the active icon appended, while equal and fewer
        // steps each get their own plain label.
        if (data.steps > data.prevSteps) {
            String reportLabel = activity.getString(2131886166);
            SpannableString sb = insertIcon(activity, reportLabel, R.drawable.vec_pic_active);
            TextView statusView = (TextView) this.statusView;
            statusView.setText(sb);
        } else if (data.steps == data.prevSteps) {
            TextView statusView = (TextView) this.statusView;
            statusView.setText(activity.getString(2131886228));
        } else {
            TextView statusView = (TextView) this.statusView;
            statusView.setText(activity.getString(2131886872));
        }
        // The step difference is rounded with zero decimals, and this rounded value drives both
        // the text and the sign checks below.
        float stepsDelta = LabelFormatter.roundTo(data.steps - data.prevSteps, 0);
        TextView footerView = (TextView) this.footerView;
        footerView.setText(activity.getString(2131887594));
        TextView amountView = (TextView) this.amountView;
        // Only a positive difference goes through the resolved pattern; zero and negative values
        // are shown as formatted.
        if (stepsDelta > 0.0f) {
            String footerText = String.format(StringResolver.resolve("", ""), LabelFormatter.formatValue(activity, stepsDelta));
            amountView.setText(footerText);
        } else {
            String footerText2 = LabelFormatter.formatValue(activity, stepsDelta);
            amountView.setText(footerText2);
        }
        int rangeHour = data.peakHour;
        // A negative peakHour skips the time range and shows resolved fallback text instead.
        if (rangeHour >= 0) {
            // Times are passed to formatTimeOfDay as hour times 100, so hour 14 gives 1400 to
            // 1500. Hour 23 ends at 0, so the range wraps to midnight rather than reaching 2400.
            int startTime = rangeHour * 100;
            int endTime = (rangeHour + 1) * 100;
            if (rangeHour == 23) {
                endTime = 0;
            }
            TextView rangeView = (TextView) this.rangeView;
            // In right-to-left layouts the two times are passed in reverse order, end first.
            if (LocaleHelper.isRtlLayout(activity)) {
                Object[] objArr = new Object[2];
                objArr[0] = StepUtils.formatTimeOfDay(activity, endTime, false);
                objArr[1] = StepUtils.formatTimeOfDay(activity, startTime, false);
                String str = String.format(activity.getResources().getConfiguration().locale, "", objArr);
                rangeView.setText(str);
            } else {
                Object[] objArr = new Object[2];
                objArr[0] = StepUtils.formatTimeOfDay(activity, startTime, false);
                objArr[1] = StepUtils.formatTimeOfDay(activity, endTime, false);
                String str = String.format(activity.getResources().getConfiguration().locale, "", objArr);
                rangeView.setText(str);
            }
        } else {
            ((TextView) this.rangeView).setText(StringResolver.resolve("", ""));
        }
        // titleView gets the count label, which also serves as the steps unit text in the width
        // fit below, and timeView gets the number.
        TextView titleView = (TextView) this.titleView;
        String stepsFormatted = LocaleHelper.getCountLabel((int) data.steps, activity);
        titleView.setText(stepsFormatted);
        TextView timeView = (TextView) this.timeView;
        String stepsText = LabelFormatter.formatValue(activity, data.steps);
        timeView.setText(stepsText);
        TextView deltaView = (TextView) this.deltaAmountView;
        String deltaText = LabelFormatter.formatValue(activity, stepsDelta);
        setSignedText(deltaView, stepsDelta, deltaText);
        // The distance change is rounded to two decimals, the same precision used to display both
        // distance values.
        float distance = data.distance;
        double cumulative = distance;
        double deltaVal = LabelFormatter.roundTo(distance - data.prevDistance, 2);
        TextView distanceMutedView = (TextView) this.payload;
        if (unit != 0) {
            String miLabel = LocaleHelper.getFontScaleName(activity, (float) cumulative);
            distanceMutedView.setText(miLabel);
        } else {
            distanceMutedView.setText(2131886866);
        }
        TextView valueView = (TextView) this.valueView;
        String milesStr = LabelFormatter.formatNumber(activity, cumulative, 2, false);
        valueView.setText(milesStr);
        TextView deltaValueView = (TextView) this.deltaValueView;
        String kmStr = LabelFormatter.formatNumber(activity, deltaVal, 2, false);
        setSignedText(deltaValueView, deltaVal, kmStr);
        // Calories use one decimal throughout: the delta is rounded to one place and both values
        // are formatted with one.
        double roundedDelta = LabelFormatter.roundTo(data.calories - data.prevCalories, 1);
        TextView caloriesMutedView = (TextView) this.payloadType;
        String calAmt = LabelFormatter.formatNumber(activity, data.calories, 1, false);
        caloriesMutedView.setText(calAmt);
        // Despite its name, this view shows the calories change.
        TextView deltaDurationView = (TextView) this.deltaDurationView;
        String deltaCalAmt = LabelFormatter.formatNumber(activity, roundedDelta, 1, false);
        setSignedText(deltaDurationView, roundedDelta, deltaCalAmt);
        float currentMinutes = data.duration / 60.0f;
        float prevMinutes = data.prevDuration / 60.0f;
        TextView paceView = (TextView) this.paceView;
        String durationMin = LabelFormatter.formatDuration(activity, currentMinutes);
        paceView.setText(durationMin);
        // Each side is truncated to whole minutes before subtracting. Example: 125 and 59 give
        // 2.08 and 0.98, so the result is 2 − 0 = 2, not 1.1.
        float deltaPace = (int) currentMinutes - (int) prevMinutes;
        TextView deltaPaceView = (TextView) this.deltaPaceView;
        if (deltaPace < 0.0f) {
            // A negative difference is shown as a resolved prefix plus the formatted absolute
            // value, and the still-negative deltaPace makes setSignedText color it red.
            String deltaLabel = StringResolver.resolve("", "").concat(LabelFormatter.formatDuration(activity, -deltaPace));
            setSignedText(deltaPaceView, deltaPace, deltaLabel);
        } else {
            String deltaPaceLabel = LabelFormatter.formatDuration(activity, deltaPace);
            setSignedText(deltaPaceView, deltaPace, deltaPaceLabel);
        }
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int innerPaddingInt = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_18);
        int mainTextSizeInt = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_16);
        int ivGapInt = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_8);
        int subGapInt = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_4);
        // Icons and both text sizes each have a start value and a lower limit: cm_dp_36 down to
        // cm_dp_24 for icons, cm_sp_16 down to cm_sp_14 for values and cm_sp_12 down to cm_sp_9
        // for units.
        int currentIconSizeInt = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_36);
        int minIconSizeInt = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_24);
        float step = activity.getResources().getDisplayMetrics().density;
        float basePrimarySize = activity.getResources().getDimension(R.dimen.cm_sp_16);
        float baseSecondSize = activity.getResources().getDimension(R.dimen.cm_sp_12);
        float minPrimarySize = activity.getResources().getDimension(R.dimen.cm_sp_14);
        float minSecondSize = activity.getResources().getDimension(R.dimen.cm_sp_9);
        TextPaint basePrimaryPaint = new TextPaint();
        basePrimaryPaint.setTextSize(basePrimarySize);
        basePrimaryPaint.setTypeface(((TextView) this.timeView).getTypeface());
        TextPaint baseSecondPaint = new TextPaint();
        baseSecondPaint.setTextSize(baseSecondSize);
        TextView titleForPaint = (TextView) this.titleView;
        baseSecondPaint.setTypeface(titleForPaint != null ? titleForPaint.getTypeface() : null);
        String stepsValueText = ((TextView) this.timeView).getText().toString();
        TextView stepsUnitView = (TextView) this.titleView;
        // A missing unit view contributes an empty string of zero width.
        String stepsUnitText = stepsUnitView != null ? stepsUnitView.getText().toString() : "";
        String caloriesValueText = ((TextView) this.payloadType).getText().toString();
        TextView caloriesUnitView = (TextView) this.subtitleView;
        String caloriesUnitText = caloriesUnitView != null ? caloriesUnitView.getText().toString() : "";
        String distanceValueText = ((TextView) this.valueView).getText().toString();
        TextView distanceUnitView = (TextView) this.payload;
        String distanceUnitText = distanceUnitView != null ? distanceUnitView.getText().toString() : "";
        String durationValueText = ((TextView) this.paceView).getText().toString();
        TextView durationUnitView = (TextView) this.labelView;
        String durationUnitText = durationUnitView != null ? durationUnitView.getText().toString() : "";
        // Each row width is the value at the primary size plus its unit at the secondary size. It
        // is measured with TextPaint rather than the views, so no layout pass is needed.
        float stepsRowW = basePrimaryPaint.measureText(stepsValueText) + baseSecondPaint.measureText(stepsUnitText);
        float caloriesRowW = basePrimaryPaint.measureText(caloriesValueText) + baseSecondPaint.measureText(caloriesUnitText);
        float distanceRowW = basePrimaryPaint.measureText(distanceValueText) + baseSecondPaint.measureText(distanceUnitText);
        float durationRowW = basePrimaryPaint.measureText(durationValueText) + baseSecondPaint.measureText(durationUnitText);
        // Pick the widest of the four stat rows.
        float widest = stepsRowW;
        int widestRow;
        // Ties go to the earlier row in the order steps, calories, distance, duration, because
        // every test uses >=.
        if (stepsRowW >= caloriesRowW && stepsRowW >= distanceRowW && stepsRowW >= durationRowW) {
            widestRow = 0;
        } else if (caloriesRowW >= distanceRowW && caloriesRowW >= durationRowW) {
            widest = caloriesRowW;
            widestRow = 1;
        } else if (distanceRowW >= durationRowW) {
            widestRow = 2;
            widest = distanceRowW;
        } else {
            widest = durationRowW;
            widestRow = 3;
        }
        // Each column gets half of what remains after both paddings and three cm_dp_16 gaps.
        // Example at density 3: (1080 − 108 − 144) / 2 = 414 px.
        float halfWidth = (screenWidth - innerPaddingInt * 2 - mainTextSizeInt * 3) / 2.0f;
        float gapW = ivGapInt;
        float subGapW = subGapInt;
        // Text room is the half width minus the icon and both gaps; continuing the example, 414 −
        // 108 − 24 − 12 = 270 px.
        float fillMaxTextW = halfWidth - currentIconSizeInt - gapW - subGapW;
        // When the widest row already fits, no text or icon size is changed here, so the views
        // keep the sizes they already have.
        if (!(widest <= fillMaxTextW)) {
            // First shrink the icons, then the text, until the widest row fits.
            int iconStep = Math.max(1, (int) step);
            while (widest > fillMaxTextW && currentIconSizeInt > minIconSizeInt) {
                currentIconSizeInt -= iconStep;
                fillMaxTextW = halfWidth - currentIconSizeInt - gapW - subGapW;
            }
            if (widest > fillMaxTextW) {
                // Unit 2 is COMPLEX_UNIT_SP, so stepSp is 1 sp in pixels; each pass lowers both
                // text sizes by that amount, clamped at their minimums.
                float stepSp = TypedValue.applyDimension(2, 1.0f, activity.getResources().getDisplayMetrics());
                // Stops when the row fits or both sizes reach their minimums, so text can still
                // overflow at the limits. Only the row picked as widest at the start is measured
                // again.
                while (widest > fillMaxTextW && (basePrimarySize > minPrimarySize || baseSecondSize > minSecondSize)) {
                    if (basePrimarySize > minPrimarySize) {
                        basePrimarySize = Math.max(basePrimarySize - stepSp, minPrimarySize);
                        basePrimaryPaint.setTextSize(basePrimarySize);
                    }
                    if (baseSecondSize > minSecondSize) {
                        baseSecondSize = Math.max(baseSecondSize - stepSp, minSecondSize);
                        baseSecondPaint.setTextSize(baseSecondSize);
                    }
                    if (widestRow == 0) {
                        widest = basePrimaryPaint.measureText(stepsValueText) + baseSecondPaint.measureText(stepsUnitText);
                    } else if (widestRow == 1) {
                        widest = basePrimaryPaint.measureText(caloriesValueText) + baseSecondPaint.measureText(caloriesUnitText);
                    } else if (widestRow == 2) {
                        widest = basePrimaryPaint.measureText(distanceValueText) + baseSecondPaint.measureText(distanceUnitText);
                    } else if (widestRow == 3) {
                        widest = basePrimaryPaint.measureText(durationValueText) + baseSecondPaint.measureText(durationUnitText);
                    }
                }
            }
            ((TextView) this.timeView).setTextSize(0, basePrimarySize);
            ((TextView) this.valueView).setTextSize(0, basePrimarySize);
            ((TextView) this.payloadType).setTextSize(0, basePrimarySize);
            ((TextView) this.paceView).setTextSize(0, basePrimarySize);
            // The four value views are not null-checked, but each unit view is resized only when
            // present.
            TextView Y2 = (TextView) this.titleView;
            if (Y2 != null) {
                Y2.setTextSize(0, baseSecondSize);
            }
            TextView Z2 = (TextView) this.payload;
            if (Z2 != null) {
                Z2.setTextSize(0, baseSecondSize);
            }
            TextView aa2 = (TextView) this.subtitleView;
            if (aa2 != null) {
                aa2.setTextSize(0, baseSecondSize);
            }
            TextView ba2 = (TextView) this.labelView;
            if (ba2 != null) {
                ba2.setTextSize(0, baseSecondSize);
            }
            TextView anchor = (TextView) this.timeView;
            // Icon sizes are written only when the steps value view's direct parent is a
            // ConstraintLayout. The layout's constraints are read, each present icon gets the same
            // width and height, and the result is applied back to the layout.
            View parentView = anchor.getParent() instanceof View ? (View) anchor.getParent() : null;
            if (parentView instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parentView;
                ConstraintSetEditor constraints = new ConstraintSetEditor();
                constraints.cloneFrom(layout);
                ImageView icon1 = (ImageView) iconView1;
                if (icon1 != null) {
                    constraints.constrainWidth(icon1.getId(), currentIconSizeInt);
                    constraints.constrainHeight(((ImageView) iconView1).getId(), currentIconSizeInt);
                }
                ImageView icon4 = (ImageView) iconView4;
                if (icon4 != null) {
                    constraints.constrainWidth(icon4.getId(), currentIconSizeInt);
                    constraints.constrainHeight(((ImageView) iconView4).getId(), currentIconSizeInt);
                }
                ImageView icon2 = (ImageView) iconView2;
                if (icon2 != null) {
                    constraints.constrainWidth(icon2.getId(), currentIconSizeInt);
                    constraints.constrainHeight(((ImageView) iconView2).getId(), currentIconSizeInt);
                }
                ImageView icon3 = (ImageView) iconView3;
                if (icon3 != null) {
                    constraints.constrainWidth(icon3.getId(), currentIconSizeInt);
                    constraints.constrainHeight(((ImageView) iconView3).getId(), currentIconSizeInt);
                }
                constraints.applyTo(layout);
            }
        }
    }

    // the text followed by the icon, drawn at the text's height
    private static SpannableString insertIcon(Context context, String text, int drawableRes) {
        // The trailing space is the character the ImageSpan replaces; if the drawable cannot be
        // loaded, the text keeps a plain space at the end.
        SpannableString sb = new SpannableString(text + " ");
        android.graphics.drawable.Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, drawableRes);
        if (icon != null) {
            // The drawable is drawn at its intrinsic size, with its bottom aligned to the bottom
            // of the surrounding text.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            sb.setSpan(new android.text.style.ImageSpan(icon, android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM),
                    text.length(), text.length() + 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}
