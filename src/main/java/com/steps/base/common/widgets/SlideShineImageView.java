/*
 * Draws a slanted shine band that sweeps across the image once per start. startAnimation makes a
 * Timer whose ShineTask begins after 800 ms and advances shineFrame every frameDelay ms on the
 * timer thread. After each step it sends a message to invalidateHandler, and onDraw places a
 * gradient from shineFrame. Attaching to a window starts a sweep and detaching stops it;
 * shineFrame, animating and animationTimer are shared between the timer thread and drawing.
 */
package com.steps.base.common.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Timer;
import java.util.TimerTask;

public class SlideShineImageView extends AppCompatImageView {
    /**
     * Rebuilt by setMatrix only when the offset passed in changes, so repeated draws at the same
     * width reuse it.
     */
    private Matrix shaderMatrix;
    private volatile Timer animationTimer = null;
    private int matrixOffset = 0;
    /**
     * After a sweep it stays at cycleLength (30), so the next sweep counts 31 to 60 and is set
     * back to 30.
     */
    private int shineFrame = 0;
    private int frameDelay = 30;
    private int cycleLength = 30;
    private int shineWidth = 150;
    private volatile boolean animating = true;
    private boolean attachedToWindow = false;
    private boolean showAnimate = true;
    private Paint paint = new Paint();

    class ShineTask extends TimerTask {
        /**
         * Taken when the task is built, which startAnimation does just after storing the new
         * timer, so it names the timer this task belongs to.
         */
        private final Timer ownTimer = SlideShineImageView.this.animationTimer;

        ShineTask() {
        }

        @Override
        public void run() {
            // Advances one sweep and stops once a full cycle has been reached
            while (animating && ownTimer == SlideShineImageView.this.animationTimer) {
                try {
                    SlideShineImageView.this.shineFrame++;
                    Thread.sleep((long) SlideShineImageView.this.frameDelay);
                    // With cycleLength 30, frames 1 to 29 each ask for a redraw and frame 30 ends
                    // the sweep without one.
                    if (SlideShineImageView.this.shineFrame <= 0 || SlideShineImageView.this.shineFrame % SlideShineImageView.this.cycleLength != 0) {
                        invalidateHandler.sendEmptyMessage(0);
                        continue;
                    }
                    SlideShineImageView.this.shineFrame = SlideShineImageView.this.cycleLength;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupted sleep skips this frame's redraw, but the loop goes on while
                    // its condition holds.
                    continue;
                }
                break;
            }

        }
    }

    public SlideShineImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SlideShineImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.paint.setAntiAlias(true);
    }

    /**
     * Clearing animating makes a running task leave its loop at its next check, and cancel drops a
     * task still waiting for its delay.
     */
    private void stopTimer() {
        this.animating = false;
        if (this.animationTimer != null) {
            this.animationTimer.cancel();
            this.animationTimer = null;
        }
    }

    private void setMatrix(int i) {
        // The gradient is rotated by -40 degrees before being shifted down by i pixels, which
        // slants the band.
        if (this.shaderMatrix == null || i != this.matrixOffset) {
            this.shaderMatrix = new Matrix();
            this.shaderMatrix.setTranslate(0.0f, (float) i);
            this.shaderMatrix.preRotate(-40.0f);
            this.matrixOffset = i;
        }
    }

    public void stopAnimation() {
        stopTimer();
    }

    public void resumeAnimation() {
        // Does nothing while detached; attaching starts a sweep by itself.
        if (this.attachedToWindow) {
            startAnimation();
        }
    }

    public void startAnimation() {
        // With showAnimate false, no timer is created or replaced.
        if (!this.showAnimate) {
            return;
        }
        // Replacing the timer makes any running task's loop exit, as each task runs only while its own timer is current.
        this.animating = false;
        if (this.animationTimer != null) {
            this.animationTimer.cancel();
            this.animationTimer = null;
        }
        this.animationTimer = new Timer();
        this.animating = true;
        this.animationTimer.schedule(new ShineTask(), 800L);
    }

    @Override

    protected void onAttachedToWindow() {
        startAnimation();
        this.attachedToWindow = true;
        super.onAttachedToWindow();
    }

    @Override

    protected void onDetachedFromWindow() {
        stopTimer();
        this.attachedToWindow = false;
        super.onDetachedFromWindow();
    }

    @Override

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showAnimate) {
            // Frame 1 gives step 0 and frame 30 gives step 29.
            int i = (this.shineFrame - 1) % this.cycleLength;
            // The division is done in integers before the cast and uses the shineWidth left by the
            // previous draw. For a 400 px view's first draw: (400 + 2*150) / 30 = 23, shineWidth
            // then becomes 100, and step i spans x from 23*i + 100 down to 23*i.
            float width2 = (float) ((getWidth() + (this.shineWidth * 2)) / this.cycleLength);
            this.shineWidth = getWidth() / 4;
            setMatrix(getWidth());
            // CLAMP repeats the edge colors outside the band, and drawPaint covers the whole
            // canvas over the image drawn by super.
            Shader linearGradient = new LinearGradient(width2 * ((float) i) + ((float) this.shineWidth), 0.0f, width2 * ((float) i), 0.0f, new int[]{16448250, -2131035398, 16448250}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
            linearGradient.setLocalMatrix(this.shaderMatrix);
            this.paint.setShader(linearGradient);
            canvas.drawPaint(this.paint);
        }
    }

    @Override

    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("HandlerLeak")
    private Handler invalidateHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            SlideShineImageView.this.invalidate();
        }
    };

    /**
     * 设置是否允许动画
     */
    public void setShowAnimate(boolean b) {
        // Read only by startAnimation and onDraw, so it does not cancel a timer that is already
        // running.
        showAnimate = b;
    }
}
