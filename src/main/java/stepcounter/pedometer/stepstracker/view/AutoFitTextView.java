package stepcounter.pedometer.stepstracker.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AutoFitGroup;
import unnamed.AutoFitTextViewLinker;

/**
 * A one-line text that shrinks its text size (down to half of the size it was given) until the
 * text fits its width. Linked views (see {@link AutoFitTextViewLinker}) all take the smallest
 * size any of them needs.
 */
public class AutoFitTextView extends AppCompatTextView {
    public static final AutoFitTextViewLinker Companion = AutoFitTextViewLinker.INSTANCE;
    public static final AutoFitTextViewLinker adsInitializer = AutoFitTextViewLinker.INSTANCE;

    /** The linked views this one belongs to, or null. */
    public AutoFitGroup group;
    private float maxTextSize;
    private boolean adjusting;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    /** The size the text would need to fit the view's width, at most the size it was given. */
    public float fittedTextSize() {
        float available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || text == null || text.length() == 0) {
            return maxTextSize;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        float min = maxTextSize / 2f;
        while (size > min) {
            paint.setTextSize(size);
            if (paint.measureText(text.toString()) <= available) {
                break;
            }
            size -= 1f;
        }
        return size;
    }

    /** Sets the text size without changing the size the view was given. */
    public void applyTextSize(float size) {
        adjusting = true;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        adjusting = false;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!adjusting) {
            maxTextSize = getTextSize();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        refit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getWidth() > 0) {
            refit();
        }
    }

    private void refit() {
        if (group != null) {
            group.refresh();
        } else {
            float size = fittedTextSize();
            if (size != getTextSize()) {
                applyTextSize(size);
            }
        }
    }
}
