/*
 * Draws a single-colour ring progress arc that starts at the top of the view and sweeps clockwise
 * by an angle in degrees, with a filled round cap at each end. setStrokeAndProgress stores the
 * stroke width in dp and the sweep, then requests a redraw. onDraw converts the width to pixels
 * and limits the drawn sweep to 10–350 degrees. It relies on the width and height saved by
 * onMeasure.
 */
package stepcounter.pedometer.stepstracker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import stepcounter.pedometer.stepstracker.R;

public class ProgressView extends View {

    private int width, height;

    private float density;
    private int progressColor;
    private Paint paint = new Paint();
    /**
     * Stroke width in dp; onDraw multiplies it by the screen density.
     */
    private float strokeWidth = 14;
    /**
     * Sweep in degrees clockwise from the top.
     */
    private int progress = 200;

    //圆弧所在的矩形边界
    RectF arcBounds = new RectF();


    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        density = context.getResources().getDisplayMetrics().density;
        progressColor = context.getResources().getColor(R.color.green);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        progressColor = context.getResources().getColor(R.color.green);
    }

    // Draws a round cap on the arc at the given angle (degrees, clockwise from the top)
    private void drawCap(Canvas canvas, float radius, float strokeWidth, int angle)
    {

        // A zero-width fill draws each cap as a solid disc whose diameter equals the stroke;
        // onDraw resets the style to STROKE on the next pass.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        double a = angle*Math.PI/180;
        // At 0° the cap centre is (width/2, strokeWidth/2), the top of the ring; at 180° y becomes
        // strokeWidth/2 + 2·radius.
        canvas.drawCircle((float)(width/2+radius*Math.sin(a)), (float)(strokeWidth/2+radius*(1-Math.cos(a))), strokeWidth/2, paint);
    }


    public void setStrokeAndProgress(float stokeWidthDp, int progressAngle)
    {
        this.strokeWidth = stokeWidthDp;
        this.progress = progressAngle;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Local pixel width; it shadows the dp field.
        float strokeWidth = this.strokeWidth * density;
        // Radius of the stroke's centre line: a 200px view with 14dp at density 2 gives (200−28)/2
        // = 86.
        float radius = (Math.min(width, height) - strokeWidth) / 2;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(null);
        paint.setColor(progressColor);
        // Inset by half the stroke so the thick line stays inside the view.
        arcBounds.set(strokeWidth/2, strokeWidth/2, this.width-strokeWidth/2, this.height-strokeWidth/2);
        // Any value up to 10, including negatives, draws a fixed 10° arc.
        if(progress<=10)
        {
            canvas.drawArc(arcBounds, -90, 10,false, paint);
            drawCap(canvas,radius,strokeWidth,0);
            drawCap(canvas,radius,strokeWidth,10);
        }
        else if(progress>=350)
        {
            canvas.drawArc(arcBounds,-90,350,false,paint);
            drawCap(canvas,radius,strokeWidth,0);
            drawCap(canvas,radius,strokeWidth,350);
        }
        else if(progress<=270)
        {
            canvas.drawArc(arcBounds, -90, progress,false, paint);
            drawCap(canvas,radius,strokeWidth,0);
            drawCap(canvas,radius,strokeWidth,progress);
        }
        else//270-350
        {
            // From 271 to 349 the arc starts at 10°: progress 300 sweeps 290° from −80, ending at
            // the same point.
            canvas.drawArc(arcBounds, -80, progress - 10,false, paint);
            drawCap(canvas,radius,strokeWidth,10);
            drawCap(canvas,radius,strokeWidth,progress);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }


}
