package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;

/**
 * One object serves several roles, with kind selecting the behaviour. value is used as a colour by
 * applySpan and as a mode by invoke.
 */
public final class StyleAction implements SpanStyler, SpanFormatter, ValueConsumer {
    public final int kind;
    public final int value;

    /**
     * Note the argument order: value comes before kind.
     */
    public StyleAction(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void applySpan(Context context, SpannableStringBuilder spannableStringBuilder, int start, int end) {
        int color = this.value;
        switch (this.kind) {
            case 3:
                AnimationConfig config = Offer50OffActivity.animationConfig;
                // Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at the range's end takes
                // the style and text inserted at its start does not.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                return;
            case 4:
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                return;
            case 5:
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                return;
            case 6:
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                return;
            default:
                // Kinds outside 3 to 6 also underline the range.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                spannableStringBuilder.setSpan(new UnderlineSpan(), start, end, 33);
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PlaybackMetricsReporter playbackMetricsReporter = (PlaybackMetricsReporter) obj;
                int reporterMode = this.value;
                // Mode 1 also sets a flag that later mode changes never clear.
                if (reporterMode == 1) {
                    playbackMetricsReporter.modeOneUsed = true;
                }
                playbackMetricsReporter.mode = reporterMode;
                return;
            case 1:
                PlaybackMetricsTracker playbackMetricsTracker = (PlaybackMetricsTracker) obj;
                int trackerMode = this.value;
                if (trackerMode == 1) {
                    playbackMetricsTracker.modeOneUsed = true;
                }
                playbackMetricsTracker.mode = trackerMode;
                return;
            default:
                ((ModeListener) obj).onModeChanged(this.value);
                return;
        }
    }

    public StyleAction(Object first, Object second, int value, Object third, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
