/*
 * Picks text sizes so that one or more texts fit a width and a line count, measuring with
 * StaticLayout and lowering the size 1 px at a time down to a floor. fitPairTextSizes splits one
 * width between two views in proportion to their measured widths and then runs fitTextToLines on
 * each share. autoSizeText scales the size in one step and keeps results in the shared static
 * textWidthCache. The remaining helpers build HTML spans, a rounded badge drawable and
 * StaticLayouts, and apply visibility to a ConstraintLayout group.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import stepcounter.pedometer.stepstracker.R;

public abstract class TextFitUtils {
    /**
     * Works on a copy of the view's paint, so the view itself keeps its size. The floor is half of
     * initialSize: for example, 40 gives a floor of 20, and the loop stops at 20 even if the text
     * still needs more lines. An exception returns the midpoint, 30 in that example. With no
     * texts, or a width at or below the cm_dp_10 dimension, initialSize comes back unchanged.
     */
    public static float fitTextToLines(TextView textView,
                                        float maxWidth,
                                        float initialSize,
                                        int maxLines,
                                        CharSequence... texts) {
        TextPaint paint = copyPaint(textView);
        Context context = textView.getContext();
        float minSize = initialSize * 0.5f;

        try {
            if (texts.length == 0) return initialSize;
            if (maxWidth <= context.getResources().getDimension(R.dimen.cm_dp_10)) {
                return initialSize;
            }

            paint.setTextSize(initialSize);
            maxWidth -= context.getResources().getDimension(R.dimen.cm_dp_2);

            CharSequence longestText = "";
            float maxMeasuredWidth = 0;

            // Only the widest text is laid out, on the premise that if it fits in maxLines the
            // narrower ones fit too. Spannable texts are measured through a layout so that their
            // spans count toward the width.
            for (CharSequence text : texts) {
                float measuredWidth = text instanceof Spannable
                    ? measureSequenceWidth(text, paint)
                    : paint.measureText(text.toString());
                if (measuredWidth > maxMeasuredWidth) {
                    longestText = text;
                    maxMeasuredWidth = measuredWidth;
                }
            }

            StaticLayout layout = buildLayout((int)maxWidth, paint, longestText);
            float currentSize = paint.getTextSize();

            while (layout.getLineCount() > maxLines && currentSize > minSize) {
                layout = buildLayout((int)maxWidth, paint, longestText);
                currentSize -= 1f;
                paint.setTextSize(currentSize);
            }

            // The size can step 1 px below the floor before the loop ends, so it is clamped back
            // up to the floor here.
            return currentSize < minSize ? minSize : currentSize;

        } catch (Exception e) {
            e.printStackTrace();
            return (initialSize + minSize) / 2;
        }
    }

    /**
     * Follows the same steps as fitTextToLines, but the floor is passed in and the margin is
     * cm_dp_3. The trial sizes are set on the view's own paint rather than on a copy. Every text
     * is measured as a plain String, so its spans are ignored.
     */
    public static float fitTextSizeToWidth(TextView textView,
            float maxWidth, float textSize, float minTextSize,
            int maxLines, CharSequence... texts) {
        try {
            if (texts.length == 0) return textSize;
            if (maxWidth <= textView.getContext().getResources().getDimension(R.dimen.cm_dp_10)) {
                return textSize;
            }

            TextPaint paint = textView.getPaint();
            paint.setTextSize(textSize);
            maxWidth -= textView.getContext().getResources().getDimension(R.dimen.cm_dp_3);

            String longestTxt = "";
            float maxMeasuredWidth = 0;

            for (CharSequence str : texts) {
                float measuredWidth = paint.measureText(str.toString());
                if (measuredWidth > maxMeasuredWidth) {
                    longestTxt = str.toString();
                    maxMeasuredWidth = measuredWidth;
                }
            }

            StaticLayout layout = buildLayout((int)maxWidth, paint, longestTxt);
            float currentSize = paint.getTextSize();

            while (layout.getLineCount() > maxLines && currentSize > minTextSize) {
                layout = buildLayout((int)maxWidth, paint, longestTxt);
                currentSize -= 1;
                paint.setTextSize(currentSize);
            }

            return currentSize < minTextSize ? minTextSize : currentSize;

        } catch (Exception e) {
            e.printStackTrace();
            return (textSize + minTextSize) / 2;
        }
    }

    /**
     * Shares totalWidth (less cm_dp_2) between the two views in proportion to their natural
     * widths. For example, widths of 60 and 40 with 200 available give 120 and 80. Each view is
     * then fitted to one line within its share. On an exception, both sizes come back at 80
     * percent of their inputs.
     */
    public static float[] fitPairTextSizes(AppCompatTextView textView1,
            AppCompatTextView textView2, float totalWidth,
            float textSize1, float textSize2, CharSequence text1, String text2) {
        try {
            TextPaint paint1 = copyPaint(textView1);
            paint1.setTextSize(textSize1);
            TextPaint paint2 = copyPaint(textView2);
            paint2.setTextSize(textSize2);

            totalWidth -= textView1.getContext().getResources().getDimension(R.dimen.cm_dp_2);

            float width1 = measureSequenceWidth(text1, paint1);
            float width2 = measureSequenceWidth(text2, paint2);
            float totalMeasuredWidth = width1 + width2;

            float widthForView1 = (width1 / totalMeasuredWidth) * totalWidth;
            float widthForView2 = (width2 / totalMeasuredWidth) * totalWidth;

            float fittedSize1 = fitTextToLines(textView1, widthForView1,
                    textSize1, 1, text1);
            float fittedSize2 = fitTextToLines(textView2, widthForView2,
                    textSize2, 1, text2);

            return new float[]{fittedSize1, fittedSize2};
        } catch (Exception e) {
            e.printStackTrace();
            return new float[]{textSize1 * 0.8f, textSize2 * 0.8f};
        }
    }

    /**
     * Changes made to the returned TextPaint do not reach the view's paint.
     */
    public static TextPaint copyPaint(TextView textView) {
        TextPaint original = textView.getPaint();
        return new TextPaint(original);
    }

    @SuppressWarnings("deprecation")
    public static Spanned colorizedHtml(Context context, String text) {
        // The mask drops the alpha byte and leaves the 24-bit RGB value for the format string.
        int color = context.getColor(R.color.color_eb511a);
        String html = String.format(StringDecoder.decode("", ""), color & 0xFFFFFF);
        text = text.replace(StringDecoder.decode("", ""), html)
            .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return Html.fromHtml(text);
    }

    public static ShapeDrawable roundedBadge(int size, int radius, int color) {
        // Eight values are given because RoundRectShape takes an x and a y radius for each of the
        // four corners. All of them are equal here, so every corner gets the same circular arc.
        float[] outerRadii = {radius, radius, radius, radius, radius,
                      radius, radius, radius};
        RoundRectShape rrs = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable sd = new ShapeDrawable(rrs);
        sd.getPaint().setColor(color);
        Rect bounds = new Rect();
        bounds.top = 0;
        bounds.left = 0;
        bounds.bottom = size;
        bounds.right = size;
        // The bounds form a square at the origin, size by size, so the drawable has a fixed size
        // even before a view lays it out.
        sd.setBounds(bounds);
        return sd;
    }

    public static StaticLayout buildLayout(int width, TextPaint paint, CharSequence text) {
        // Lays out the whole text at the given width with the builder's default alignment and
        // spacing.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
    }

    public static float measureTextWidth(TextView view) {
        return view.getPaint().measureText(view.getText().toString());
    }

    // Fitted text sizes keyed by the length of an all-digit text
    public static final SparseArray<Float> textWidthCache = new SparseArray<>();

    // Widens the layout (plain strings only) until the text fits on one line, then sums the line widths
    public static float measureSequenceWidth(CharSequence text, TextPaint paint) {
        int maxWidth = 10000;
        StaticLayout layout = buildLayout(maxWidth, paint, text);

        // The widening applies only to String. Starting at 10000, the width doubles to 20000,
        // 40000, 80000 and then 160000, where it stops. Spanned text keeps 10000 and may wrap, and
        // the loop below then adds up its wrapped lines.
        while (layout.getLineCount() > 1 && (text instanceof String & maxWidth < 100000)) {
            maxWidth *= 2;
            layout = buildLayout(maxWidth, paint, text);
        }

        float maxLineWidth = 0f;
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            maxLineWidth += layout.getLineWidth(i);
        }
        return maxLineWidth;
    }

    /**
     * Parses the HTML into a mutable builder and passes the range of each StyleSpan (any style,
     * not only bold) to the callback, which can add spans in place. A null context gives an empty
     * string, and a null callback gives the parsed text unchanged.
     */
    public static CharSequence applyStyledHtml(Context context, String rawText, SpanStyler callback) {
        if (context == null) return "";

        Spanned html = Html.fromHtml(rawText, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
        SpannableStringBuilder sb = new SpannableStringBuilder(html);

        StyleSpan[] boldSpans = sb.getSpans(0, sb.length(), StyleSpan.class);
        if (boldSpans != null && boldSpans.length > 0) {
            for (StyleSpan span : boldSpans) {
                int start = sb.getSpanStart(span);
                int end = sb.getSpanEnd(span);
                // A span that has been removed from the builder reports -1 for its start and end,
                // so it is skipped.
                if (start == -1 || end == -1) continue;
                if (callback != null) {
                    callback.applySpans(context, sb, start, end);
                }
            }
        }

        return sb;
    }

    /**
     * Sets a size in pixels that fits the text on one line within maxWidth, never above
     * currentSize or below minSize. For example, size 30 measuring 200 against a width of 150
     * scales by 0.75 to 22.5, or to 25 if minSize is 25. Null or empty text leaves currentSize as
     * given.
     */
    public static void autoSizeText(TextView textView, float maxWidth, float currentSize, float minSize) {
        if (textView == null) return;
        CharSequence text = textView.getText();
        if (text != null && text.length() != 0) {
            String textStr = text.toString();
            if (textStr.matches(StringDecoder.decode("", ""))) {
                int textLength = textStr.length();
                Float cachedSize = textWidthCache.get(textLength);
                // The cache key is only the length, so a hit ignores this call's maxWidth, minSize
                // and currentSize.
                if (cachedSize != null) {
                    currentSize = cachedSize;
                } else {
                    // Measure with '8' as a wide digit so every text of this length gets the same size
                    StringBuilder sb = new StringBuilder(textLength);
                    for (int i = 0; i < textLength; i++) sb.append('8');
                    String measureText = sb.toString();

                    TextPaint paint = new TextPaint(textView.getPaint());
                    paint.setTextSize(currentSize);
                    if (textView.getTypeface() != null) paint.setTypeface(textView.getTypeface());

                    float measuredWidth = paint.measureText(measureText);
                    if (measuredWidth <= maxWidth) {
                        textWidthCache.put(textLength, currentSize);
                    } else {
                        float scale = maxWidth / measuredWidth;
                        currentSize = Math.max(minSize, Math.min(currentSize, currentSize * scale));
                        textWidthCache.put(textLength, currentSize);
                    }
                }
            } else {
                TextPaint paint = new TextPaint(textView.getPaint());
                paint.setTextSize(currentSize);
                if (textView.getTypeface() != null) paint.setTypeface(textView.getTypeface());

                float measuredWidth = paint.measureText(textStr);
                if (!(measuredWidth <= maxWidth)) {
                    float scale = maxWidth / measuredWidth;
                    currentSize = Math.max(minSize, Math.min(currentSize, currentSize * scale));
                }
            }
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
    }

    /**
     * Shrinks in proportion to the overshoot, by at least 1 px per pass. For example, size 40
     * measuring 300 against a target of 240 goes to 32. It stops before going under 10 px, and a
     * target of zero or less does nothing.
     */
    public static void shrinkTextToFit(TextView textView, int targetWidth) {
        Paint paint = textView.getPaint();
        String text = textView.getText().toString();
        float textWidth = paint.measureText(text);

        while (targetWidth > 0 && targetWidth < textWidth) {
            float currentSize = textView.getTextSize();
            float newSize = (currentSize * targetWidth) / textWidth;

            if (currentSize - newSize < 1f) {
                newSize = currentSize - 1f;
            }

            if (newSize < 10f) {
                break;
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            // setTextSize updates the view's paint, so measuring again with the same paint
            // reflects the new size.
            textWidth = paint.measureText(text);
        }
    }

    public static void setGroupVisibility(Group group, int visibility) {
        // Returning early on a null group or an unchanged visibility avoids a needless layout
        // pass.
        if (group == null || group.getVisibility() == visibility) return;
        group.setVisibility(visibility);
        ViewParent parent = group.getParent();
        if (parent instanceof ConstraintLayout) {
            // updatePreLayout applies the group's visibility to the views it references in the
            // parent, which is why this only runs when the parent is a ConstraintLayout.
            group.updatePreLayout((ConstraintLayout) parent);
        }
    }
}
