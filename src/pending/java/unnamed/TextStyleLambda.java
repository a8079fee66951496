/*
 * Two-argument callback that renders captured text settings through ScheduleUtils.renderSlider.
 * The first argument is cast to ty0 and passed through as the composer, and the second must be a
 * Number. Every call forwards the same captured values, with spans placed before style, followed
 * by a fixed trailing int.
 */
package unnamed;

import kotlin.Unit;

import java.util.List;

public final class TextStyleLambda extends cw3 implements v13 {
    public final String text;
    public final float fontSize;
    public final float lineHeight;
    public final float letterSpacing;
    public final float width;
    public final float height;
    public final float padding;
    public final float alpha;
    public final DefaultPolicy style;
    public final List spans;

    public TextStyleLambda(String text, float fontSize, float lineHeight, float letterSpacing, float width, float height, float padding, float alpha, List spans, DefaultPolicy style, int flags) {
        super(2);
        this.text = text;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.alpha = alpha;
        this.spans = spans;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ty0 composer = (ty0) obj;
        ((Number) obj2).intValue();
        DefaultPolicy style = this.style;
        // The trailing 939524097 is the same constant on every call, independent of the captured
        // values.
        ScheduleUtils.renderSlider(this.text, this.fontSize, this.lineHeight, this.letterSpacing, this.width, this.height, this.padding, this.alpha, this.spans, style, composer, 939524097);
        return Unit.INSTANCE;
    }
}
