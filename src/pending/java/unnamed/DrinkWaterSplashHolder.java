/*
 * Fills the drink-water splash screen when the state record carries a DrinkWaterState. It inflates
 * the layout into the container and binds five views. It then sets the progress ring's colours and
 * value and the percent text. It also builds a "current, separator, target, unit" label with the
 * part after the current amount in grey, picks one of two messages by the record's count, and
 * wires the confirm button to SplashClickAction. Any other payload leaves the container untouched.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import stepcounter.pedometer.stepstracker.view.CircularProgressView;

public final class DrinkWaterSplashHolder extends SplashContentHolder {
    public final Integer[] messageResIds;
    public TextView splashDataView;
    public TextView confirmView;
    public CircularProgressView progressView;
    public TextView waterPercentView;
    public TextView currentDrinkView;

    public DrinkWaterSplashHolder(StateRecord stateRecord) {
        super(stateRecord);
        StringDecoder.decode("", "");
        // These are string resource ids, and the one shown alternates with the record's count:
        // even counts pick the first, odd counts the second.
        this.messageResIds = new Integer[]{2131887907, 2131887908};
    }

    @Override
    public void inflateView(ViewGroup container, SplashHost splashHost) {
        // A null container or host throws NullPointerException before anything is inflated.
        container.getClass();
        splashHost.getClass();
        final StateRecord stateRecord = (StateRecord) this.delay;
        final Object object = stateRecord.payload;
        DrinkWaterState drinkWaterdrawRoundedRectangleFill = null;
        if (object instanceof DrinkWaterState) {
            drinkWaterdrawRoundedRectangleFill = (DrinkWaterState) object;
        }
        // A null payload or one of another type returns early, so nothing is inflated and the view
        // fields keep their previous values.
        if (drinkWaterdrawRoundedRectangleFill == null) {
            return;
        }
        final Context context = container.getContext();
        // Passing the container as root attaches the inflated layout to it, which is why the
        // findViewById calls below search the container.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_splash_active_drink_water, container);
        // Each lookup is null-checked with getClass, so a layout missing one of these ids throws
        // NullPointerException, and a view of the wrong type fails the cast.
        final View state = container.findViewById(R.id.progress_bar);
        state.getClass();
        this.progressView = (CircularProgressView) state;
        final View percentColor = container.findViewById(R.id.tv_water_percent);
        percentColor.getClass();
        this.waterPercentView = (TextView) percentColor;
        final View unit = container.findViewById(R.id.tv_drink_current);
        unit.getClass();
        this.currentDrinkView = (TextView) unit;
        final View currentAmount = container.findViewById(R.id.tv_splash_data);
        currentAmount.getClass();
        this.splashDataView = (TextView) currentAmount;
        final View textEnd = container.findViewById(R.id.tv_splash_data_confirm);
        textEnd.getClass();
        this.confirmView = (TextView) textEnd;
        CircularProgressView progress = this.progressView;
        if (progress == null) {
            KotlinChecks.throwUninitializedProperty(StringDecoder.decode("", ""));
            throw null;
        }
        progress.setProgressColors(R.color.color_water_progress_end,
                R.color.color_water_progress_start);
        CircularProgressView progressBar = this.progressView;
        if (progressBar == null) {
            KotlinChecks.throwUninitializedProperty(StringDecoder.decode("", ""));
            throw null;
        }
        // The progress is truncated toward zero, so 62.8 becomes 62.
        progressBar.setProgress((int) drinkWaterdrawRoundedRectangleFill.progress, 0L, false, 0, false);
        TextView percentText = this.waterPercentView;
        if (percentText == null) {
            KotlinChecks.throwUninitializedProperty(StringDecoder.decode("", ""));
            throw null;
        }
        percentText.setText(drinkWaterdrawRoundedRectangleFill.percentText);
        WaterUnit.Companion.getClass();
        // The display unit comes from the code saved in the state, while the amounts are read as
        // millilitres and converted into that unit below.
        WaterUnit unitInstance = WaterUnitCompanion.fromCode(drinkWaterdrawRoundedRectangleFill.unitCode);
        context.getClass();
        String content = unitInstance.getUnitText(context);
        double baml = drinkWaterdrawRoundedRectangleFill.currentAmount;
        WaterUnit mlInstance = WaterUnit.ML;
        // The stored millilitre amount is converted into the chosen unit and then passed through
        // roundHalfUp2 before it is formatted.
        double start = CommonUtils5.roundHalfUp2(AdsInitializer2.convert(baml, mlInstance, unitInstance));
        final String drinkCurrent;
        // Millilitres always show a rounded integer. Other units drop the fraction when
        // LabelFormatter.isWholeNumber accepts the text (for example, 8.0 shows as "8"), and
        // otherwise go through StepUtils.localizeDecimal.
        if (unitInstance == mlInstance) {
            drinkCurrent = String.valueOf(CommonUtils4.roundToInt(start));
        } else {
            drinkCurrent = LabelFormatter.isWholeNumber(String.valueOf(start))
                    ? String.valueOf((int) start)
                    : StepUtils.localizeDecimal(context, String.valueOf(start));
        }
        // The target follows the same conversion and formatting rules as the current amount.
        double targetValue = CommonUtils5.roundHalfUp2(AdsInitializer2.convert(
                drinkWaterdrawRoundedRectangleFill.targetAmount, mlInstance, unitInstance));
        final String value = unitInstance == mlInstance
                ? String.valueOf(CommonUtils4.roundToInt(targetValue))
                : LabelFormatter.isWholeNumber(
                String.valueOf(targetValue))
                ? String.valueOf((int) targetValue)
                : StepUtils.localizeDecimal(
context, String.valueOf(targetValue));
        // Both layouts join current amount, separator, target and unit text; the right-to-left
        // form adds no space before the unit text, and the left-to-right form adds one.
        String chainStartMethodName =
                LocaleHelper.isRtlLayout(context)
                        ? CommonUtils3.newBuilderFrom(drinkCurrent)
                        .append((CharSequence) StringDecoder.decode("", ""))
                        .append((CharSequence) value)
                        .append((CharSequence) content)
                        .toString()
                        : CommonUtils3.newBuilderFrom(
                                        drinkCurrent)
                                .append((CharSequence) StringDecoder.decode("", ""))
                                .append((CharSequence) value)
                                .append((CharSequence) " ")
                                .append((CharSequence) content)
                                .toString();
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(chainStartMethodName);

        Integer until = 6;
        // Locates the separator so that the grey span starts there, which leaves only the current
        // amount in the default colour.
        int withoutTarget = StringUtils.indexOf(
                chainStartMethodName, StringDecoder.decode("", ""), 0, false, until);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge of
        // the span is not coloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                        R.color.gray_888)), withoutTarget,
                spannableStringBuilder.length(), 33);
        TextView unitText = this.currentDrinkView;
        if (unitText == null) {
            KotlinChecks.throwUninitializedProperty(StringDecoder.decode("", ""));
            throw null;
        }
        unitText.setText(spannableStringBuilder);
        int initialSelection = stateRecord.count;
        Integer[] adIds = this.messageResIds;
        // Example: count 5 with two ids gives index 1, the second message; a negative count gives
        // a negative index and ArrayIndexOutOfBoundsException.
        int index = initialSelection % adIds.length;
        TextView adDataView = this.splashDataView;
        if (adDataView == null) {
            KotlinChecks.throwUninitializedProperty(StringDecoder.decode("", ""));
            throw null;
        }
        adDataView.setText(adIds[index].intValue());
        TextView stopView = this.confirmView;
        if (stopView == null) {
            KotlinChecks.throwUninitializedProperty(StringDecoder.decode("", ""));
            throw null;
        }
        stopView.setText(2131886499);
        TextView confirmView = this.confirmView;
        if (confirmView != null) {
            // The confirm click is handed to SplashClickAction, which holds the container and
            // host.
            confirmView.setOnClickListener(new SplashClickAction(container, splashHost, 0));
        } else {
            KotlinChecks.throwUninitializedProperty(StringDecoder.decode("", ""));
            throw null;
        }
    }
}
