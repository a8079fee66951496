package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A star of the rating dialog, filled when checked. {@code b} is how far the star is drawn filled (0..1) and
 * {@code c} the value it rests at; a change of check moves b to c and redraws.
 */
public class StarCheckView extends View {
    public float b;
    public float c;
    private boolean checked;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarCheckView(Context context) {
        this(context, null);
    }

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.parseColor("#FFB300"));
        outline.setColor(Color.parseColor("#BDBDBD"));
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3f);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public synchronized void setCheck(boolean checked) {
        this.checked = checked;
        c = checked ? 1f : 0f;
        b = c;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = size / 2f - 2f;
        float inner = outer * 0.45f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        if (b > 0f) {
            fill.setAlpha((int) (255 * Math.min(1f, b)));
            canvas.drawPath(star, fill);
        }
        canvas.drawPath(star, outline);
    }
}
