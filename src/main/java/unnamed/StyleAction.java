/*
 * Styles one range of a SpannableStringBuilder with spans built from the two final ints given at
 * construction, so one instance applies the same styling every time it is called.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;

/**
 * Colours a run of a styled text (TextFitUtils.applyStyledHtml): value is the colour; kinds 3 to 6 colour only, the
 * others underline too. (ExoPlayer's playback-metrics mode setter R8 had merged here is StyleActionLibraryParts.)
 */
public final class StyleAction implements SpanStyler, SpanFormatter {
    public final int kind;
    public final int value;

    /**
     * Takes the colour first and the kind second, the reverse of the field order.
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
                Object config = Offer50OffActivity.animationConfig;
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                // the range does not take on the colour.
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
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                // The underline covers exactly the same range and uses the same flag as the colour
                // span.
                spannableStringBuilder.setSpan(new UnderlineSpan(), start, end, 33);
                return;
        }
    }

}
