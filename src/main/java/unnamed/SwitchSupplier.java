package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * The widget helper's values made on first use: 2 the step text paint (centred), 3/9/10 the unlock
 * state of the small step, medium step and small water widgets, 4 the number text formatter,
 * 5 the bitmap format, 6/7/8 the bold, accent and light text paints of the classic widgets.
 */
public final class SwitchSupplier implements Supplier2 {
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    private static TextPaint paint(int color, Typeface typeface, Paint.Align align) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextAlign(align);
        return paint;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return paint(Color.WHITE, Typeface.DEFAULT_BOLD, Paint.Align.CENTER);
            case 3:
                return new StepSmallFeatureState();
            case 4:
                return new NumberTextFormatter();
            case 5:
                return Bitmap.Config.ARGB_8888;
            case 6:
                return paint(Color.WHITE, Typeface.DEFAULT_BOLD, Paint.Align.LEFT);
            case 7:
                return paint(Color.parseColor("#FFFF7A45"), Typeface.DEFAULT_BOLD, Paint.Align.LEFT);
            case 8:
                return paint(Color.WHITE, Typeface.DEFAULT, Paint.Align.LEFT);
            case 9:
                return new StepFeatureState();
            case 10:
                return new WaterFeatureState();
            default:
                return null;
        }
    }
}
