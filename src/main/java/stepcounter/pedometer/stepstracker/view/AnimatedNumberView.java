/*
 * Draws an integer as centered text and can animate a change by sliding glyphs vertically while
 * fading old ones out and new ones in. setValue compares the old and new digit strings, builds
 * per-digit CharacterKey items and picks a per-digit or whole-text style. It then starts a
 * ValueAnimator over animDuration. onDraw reads progress and those items to place each glyph, and
 * an empty item list means a plain static draw in defaultColor. Size comes from the paint's font
 * metrics, so style changes also request layout.
 */
package stepcounter.pedometer.stepstracker.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import stepcounter.pedometer.stepstracker.R;

import unnamed.FontManager;
import unnamed.MathUtil;
import unnamed.PhaseUpdateListener;
import unnamed.CharacterKey;
import unnamed.StringResolver;
import unnamed.ModeInterpolator;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnimatedNumberView extends View {

    /**
     * Last number set; setValueIfChanged compares against it.
     */
    public int value;
    public String currentText;
    /**
     * Text before the latest setValue, drawn as the outgoing text while animating.
     */
    public String previousText;
    public int defaultColor;
    /**
     * Color that incoming glyphs blend toward as progress rises; defaultColor is the resting and
     * outgoing color.
     */
    public int animatedColor;
    public ValueAnimator animator;
    public Animator.AnimatorListener animatorListener;
    /**
     * True only when an animated change adds digits, which makes the whole text slide.
     */
    public boolean lengthIncreased;
    /**
     * True when an animated same-length change alters a digit before the last one, which also
     * makes the whole text slide.
     */
    public boolean prefixChanged;
    /**
     * Animation phase from 0 to 1 read by onDraw; set to 1 by a non-animated change.
     */
    public float progress;
    public static final int INITIAL_VALUE = 0;
    public final Paint textPaint;
    /**
     * One CharacterKey per new digit holding the letter, the old digit when it changed, and a
     * changed flag; empty means draw without animation.
     */
    public final ArrayList charItems;
    /**
     * Animation length in milliseconds.
     */
    public final long animDuration;
    public final ArgbEvaluator argbEvaluator;

    public AnimatedNumberView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public AnimatedNumberView(Context context, AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps attrs.
        this(context, attrs, 0, 4, null);
    }

    public AnimatedNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Color.parseColor throws IllegalArgumentException if the resolved string is not a valid
        // color.
        this.defaultColor = Color.parseColor(StringResolver.resolve("", ""));
        this.animatedColor = Color.parseColor(StringResolver.resolve("", ""));
        this.currentText = StringResolver.resolve("", "");
        this.previousText = StringResolver.resolve("", "");
        this.charItems = new ArrayList();
        this.animDuration = 280;
        this.argbEvaluator = new ArgbEvaluator();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(context.getResources().getDimension(R.dimen.cm_sp_14));
        paint.setTypeface(FontManager.getInstance().getTypeface(context));
        this.textPaint = paint;
        // Runs after textPaint is assigned. Without animation it shows 0 with progress 1 and no
        // items, and previousText takes the initial currentText.
        this.setValue(0, false);
    }

    /**
     * Slide distance of a third of the text height: ascent -30 and descent 9 give 39 / 3 = 13 px.
     */
    private final float getAnimOffset() {
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        return (metrics.descent - metrics.ascent) / 3.0F;
    }

    /**
     * Blends each ARGB channel linearly from defaultColor to animatedColor by progress; at 0.5 a
     * channel going from 0 to 200 gives 100. Both branches compute this same blend.
     */
    public final int getBlendedColor(boolean allTime) {
        if (!allTime && !this.lengthIncreased) {
            Object blended = this.argbEvaluator.evaluate(this.progress, this.defaultColor, this.animatedColor);

            return ((Integer) blended).intValue();
        } else {
            Object blended = this.argbEvaluator.evaluate(this.progress, this.defaultColor, this.animatedColor);

            return ((Integer) blended).intValue();
        }
    }

    public final int getDefaultColor() {
        return this.defaultColor;
    }

    public final Animator.AnimatorListener getAnimatorListener() {
        return this.animatorListener;
    }

    /**
     * Sets the resting color and ends any animation. It resets the flags and progress, cancels the
     * animator and clears the items, so the next draw is static in the new color.
     */
    public final void setCurrentTextColor(int color) {
        this.defaultColor = color;
        this.progress = 0.0F;
        this.lengthIncreased = false;
        this.prefixChanged = false;
        ValueAnimator cItem = this.animator;
        if (cItem != null) {
            // ValueAnimator.cancel calls the cancel and end callbacks of attached listeners,
            // including animatorListener.
            cItem.cancel();
        }

        this.charItems.clear();
        this.invalidate();
    }

    public final void setAnimatedColor(int color) {
        this.animatedColor = color;
        this.invalidate();
    }

    public final void setDefaultColor(int color) {
        this.defaultColor = color;
        this.invalidate();
    }

    /**
     * Negative values are ignored. setValue runs when the number differs, or when the animation
     * flag differs from whether items exist. For example, a statically shown 5 requested again
     * with animation runs setValue once more.
     */
    public final void setValueIfChanged(int v, boolean animateChanges) {
        if (v >= 0) {

            boolean animate = !this.charItems.isEmpty();
            if (this.value != v || animate != animateChanges) {
                this.setValue(v, animateChanges);
            }
        }
    }

    /**
     * Only animators started after this call get the listener; a running one keeps its existing
     * listeners.
     */
    public final void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }

    public final void setFontStyle(float textSize, Typeface typeface) {
        Paint paint = this.textPaint;
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        // Layout is needed because onMeasure derives the size from the paint's metrics and text
        // width.
        this.requestLayout();
        this.invalidate();
    }

    public final void setValue(int v, boolean animateChanges) {
        this.previousText = this.currentText;
        this.value = v;
        this.currentText = String.valueOf(v);
        char[] oldChars = previousText.toCharArray();
        char[] newChars = this.currentText.toCharArray();

        // Growth in digit count, e.g. 99 to 100, animates the whole text; a shrink never sets
        // this.
        boolean lengthChanged = newChars.length > oldChars.length;
        this.lengthIncreased = lengthChanged && animateChanges;
        this.prefixChanged = false;
        // Compares every digit but the last. 128 to 129 differ only at the end, so only the last
        // digit slides. 129 to 130 differ at index 1, so the whole text slides.
        if (!this.lengthIncreased && animateChanges && newChars.length == oldChars.length && newChars.length > 1) {
            int i = 0;

            for (int last = newChars.length - 1; i < last; ++i) {
                if (oldChars[i] != newChars[i]) {
                    this.prefixChanged = true;
                    break;
                }
            }
        }

        this.charItems.clear();
        int count;
        // Whole-text mode still fills the items so the list is non-empty while animating, though
        // onDraw ignores their contents in that mode.
        if (this.lengthIncreased) {
            count = newChars.length;

            for (int index = 0; index < count; ++index) {
                this.charItems.add(new CharacterKey(newChars[index], null, true));
            }
        } else {
            count = newChars.length;

            for (int index = 0; index < count; ++index) {
                Character oldChar;
                if (index < oldChars.length) {
                    oldChar = oldChars[index];
                } else {
                    oldChar = null;
                }

                char newChar = newChars[index];
                boolean changed;
                if ((oldChar == null || oldChar.charValue() != newChar) && animateChanges) {
                    changed = true;
                } else {
                    changed = false;
                }

                // The old digit is kept only for changed positions; unchanged ones carry null and
                // are drawn in place.
                oldChar = changed ? oldChar : null;

                this.charItems.add(new CharacterKey(newChar, oldChar, changed));
            }
        }

        // Measured width depends on the digit count, so a length change needs a new measure.
        if (newChars.length != oldChars.length) {
            this.requestLayout();
        }

        if (animateChanges) {
            // Any running animation is cancelled first so only the newest animator runs and stays
            // referenced.
            ValueAnimator current = this.animator;
            if (current != null) {
                current.cancel();
            }

            ValueAnimator next = ValueAnimator.ofFloat(0.0F, 1.0F);
            next.setDuration(this.animDuration);
            next.setInterpolator(new ModeInterpolator(1));
            next.addUpdateListener(new PhaseUpdateListener(this, 0));
            if (this.animatorListener != null) {
                next.addListener(this.animatorListener);
            }

            next.start();
            this.animator = next;
        } else {
            // Non-animated change: progress 1 and an empty item list make onDraw draw currentText
            // statically.
            this.progress = 1.0F;
            this.charItems.clear();
            this.invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels and drops the animator so it stops when the view leaves the window; reattaching
        // does not restart it.
        ValueAnimator current = this.animator;
        if (current != null) {
            current.cancel();
        }

        this.animator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float totalWidth = (float) this.getWidth();
        float totalHeight = (float) this.getHeight();
        Paint paint = this.textPaint;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // Centers the glyph box vertically: height 60, ascent -30 and descent 9 give 19.5 - 9 + 30
        // = 40.5.
        float baselineY = textHeight / 2.0F - metrics.descent + totalHeight / 2.0F;
        float x;
        float prevX;
        Iterator iterator;
        if (this.charItems.isEmpty()) {
            paint.setColor(this.defaultColor);
            // setColor also sets alpha, so alpha is applied after it here and in each branch
            // below.
            paint.setAlpha(255);
            float w = paint.measureText(this.currentText);
            x = (totalWidth - w) / 2.0F;
            canvas.drawText(this.currentText, x, baselineY, paint);
        } else if (!this.lengthIncreased && !this.prefixChanged) {
            // Only the changed digits slide; unchanged ones are drawn in place.
            x = (totalWidth - paint.measureText(this.currentText)) / 2.0F;
            // Old and new texts are centered separately, so each keeps its own x cursor; they
            // differ when the texts' widths differ.
            prevX = (totalWidth - paint.measureText(this.previousText)) / 2.0F;
            iterator = this.charItems.iterator();

            while (iterator.hasNext()) {
                CharacterKey item = (CharacterKey) iterator.next();
                boolean changed = item.flag;
                Character oldChar = item.tag;
                char ch = item.letter;

                float oldW;
                float oldOff;
                int oldAlpha;
                // The old digit moves down by the offset times progress while fading, and the new
                // one starts one offset above and settles on the baseline. At progress 0.25 the
                // alphas are 191 and 63.
                if (changed && oldChar != null) {
                    char oldValue = oldChar.charValue();
                    oldW = this.getAnimOffset();
                    oldOff = 1.0F - this.progress;
                    oldAlpha = MathUtil.clamp((int) (oldOff * 255.0F), 0, 255);
                    paint.setColor(this.defaultColor);
                    paint.setAlpha(oldAlpha);
                    canvas.drawText(String.valueOf(oldValue), prevX, baselineY + oldW * this.progress, paint);
                    prevX += paint.measureText(oldChar.toString());
                    oldOff = -this.getAnimOffset();
                    float newOff = this.progress;
                    int newAlpha = MathUtil.clamp((int) (255.0F * newOff), 0, 255);
                    paint.setColor(this.getBlendedColor(true));
                    paint.setAlpha(newAlpha);
                    canvas.drawText(String.valueOf(ch), x, baselineY + oldOff * (1.0F - newOff), paint);
                    String newW = String.valueOf(ch);
                    x += paint.measureText(newW);
                } else {
                    // An unchanged digit is drawn once at the new cursor, and both cursors advance
                    // by its width.
                    paint.setColor(this.getBlendedColor(false));
                    paint.setAlpha(255);
                    canvas.drawText(String.valueOf(ch), x, baselineY, paint);
                    String oldW2 = String.valueOf(ch);
                    float wOld = paint.measureText(oldW2);
                    prevX += wOld;
                    x += wOld;
                }
            }
        } else {
            // The whole old text fades out downwards while the new text slides in from above.
            x = (totalWidth - paint.measureText(this.previousText)) / 2.0F;
            // prevX holds the slide offset here, not a position.
            prevX = this.getAnimOffset();
            float oldOff = 1.0F - this.progress;
            int oldAlpha = MathUtil.clamp((int) (oldOff * 255.0F), 0, 255);
            paint.setColor(this.defaultColor);
            paint.setAlpha(oldAlpha);
            canvas.drawText(this.previousText, x, baselineY + prevX * this.progress, paint);
            // oldOff is reused as the x of the centered new text.
            oldOff = (totalWidth - paint.measureText(this.currentText)) / 2.0F;
            prevX = -this.getAnimOffset();
            float newOff = this.progress;
            int newAlpha = MathUtil.clamp((int) (255.0F * newOff), 0, 255);
            paint.setColor(this.getBlendedColor(true));
            paint.setAlpha(newAlpha);
            canvas.drawText(this.currentText, oldOff, baselineY + prevX * (1.0F - newOff), paint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float oneCharWidth = this.textPaint.measureText(StringResolver.resolve("", ""));

        // Width treats every character as wide as the resolved sample, times the text length, plus
        // padding.
        int w = this.getPaddingLeft() + (int) (oneCharWidth * (float) this.currentText.length()) + this.getPaddingRight();
        // Height adds two slide offsets so moving glyphs stay inside: text height 39 gives 13 * 2
        // + 39 = 65 px plus padding.
        int h = this.getPaddingTop() + (int) (this.getAnimOffset() * 2.0F + textHeight) + this.getPaddingBottom();
        // resolveSize keeps the desired size unless the spec is EXACTLY or an AT_MOST limit
        // smaller than it.
        this.setMeasuredDimension(View.resolveSize(w, widthMeasureSpec), View.resolveSize(h, heightMeasureSpec));
    }

    // Bits 2 and 4 of mask select the defaults for attrs and defStyleAttr.
    public AnimatedNumberView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /** The same as {@link #setValue}: the name the combo screens use. */
    public final void setNumber(int v, boolean animateChanges) {
        setValue(v, animateChanges);
    }

    /** The same as {@link #setFontStyle}: the name the combo screens use. */
    public final void setTextStyle(float textSize, Typeface typeface) {
        setFontStyle(textSize, typeface);
    }
}
