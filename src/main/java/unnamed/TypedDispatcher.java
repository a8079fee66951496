/*
 * Styles a start..end range of a SpannableStringBuilder according to the kind fixed at
 * construction, so one class can serve as several SpanApplier instances. Kinds 2 and 3 set a bold
 * typeface and shrink the text, kind 4 colours it, and every other kind sets a medium typeface.
 * The static helpers each build an exception from their arguments by plain string concatenation
 * and throw it, so none of them returns normally.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.io.IOException;
import java.util.NoSuchElementException;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanDemoResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;

/**
 * The app's span styles (kind 2 the food demo's figures, 3 the food-scan introduction's, 4 an orange highlight, else
 * the instructions' medium type) and shared throw helpers. The library behaviours R8 had merged in (codec scores,
 * media bundles) are in TypedDispatcherLibraryParts.
 */
public final class TypedDispatcher implements SpanApplier {

    /**
     * Selects which behaviour each of the implemented methods carries out.
     */
    public final int kind;

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * The index follows the message with no separator; ("bad index ", 3) throws "bad index 3".
     */
    public static void throwIllegalArgument(int index, String message) {
        throw new IllegalArgumentException(message + index);
    }

    public static void throwIllegalState(Object left, Object right, String message) {
        throw new IllegalStateException(message + left + right);
    }

    /**
     * The IOException is always caught at once and passed to rethrow, which lets this checked
     * exception leave a method with no throws clause.
     */
    public static void throwIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable cause) {
            throw rethrow(cause);
        }
    }

    /**
     * The five values are appended in order with no separators, and a null value prints as "null".
     */
    public static void throwIllegalArgumentWithValues(
            String message, Object a, Object b, Object c, Object d, Object e) {
        throw new IllegalArgumentException(message + a + b + c + d + e);
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwRuntimeFromCause(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIllegalStateWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void throwIllegalArgumentPair(Object left, Object right, String message) {
        throw new IllegalArgumentException(message + left + right);
    }

    public TypedDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void applySpan(Context context, SpannableStringBuilder text, int start, int end) {
        // Any kind other than 2, 3 or 4 takes the medium-typeface default branch.
        switch (kind) {
            case 2 -> {
                FoodScanDemoResultCompanion billingParams = FoodScanDemoResultFragment.Companion;
                Typeface typeface = FontManager.getInstance().getBoldTypeface(context);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either
                // edge of the range does not take on the style.
                text.setSpan(new CustomTypefaceSpan(typeface, 1), start, end, 33);
                text.setSpan(new RelativeSizeSpan(0.777f), start, end, 33);
            }
            case 3 -> {
                int guideId = FoodScanGuideActivity.guideId;
                Typeface typeface = FontManager.getInstance().getBoldTypeface(context);
                text.setSpan(new CustomTypefaceSpan(typeface, 1), start, end, 33);
                // This branch differs from kind 2 only in this scale, 0.778 rather than 0.777 of
                // the surrounding size.
                text.setSpan(new RelativeSizeSpan(0.778f), start, end, 33);
            }
            case 4 -> {
                // Calling getClass makes a null context fail here with NullPointerException before
                // any span is set.
                context.getClass();
                text.setSpan(
                        new ForegroundColorSpan(context.getColor(R.color.color_eb511a)),
                        start,
                        end,
                        33);
            }
            default -> {
                String tag = InstructionsListActivity.tag;
                text.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getMediumTypeface(context), 1), start, end, 33);
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original throwable propagates unchanged; the RuntimeException return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
