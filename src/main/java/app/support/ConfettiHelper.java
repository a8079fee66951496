package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/** Confetti falling over the whole screen (a new record, a goal reached); removed when it ends or the screen goes. */
public final class ConfettiHelper {

    private ConfettiHelper() {
    }

    public static void showConfetti(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(ConfettiView.TAG) != null) {
            return;
        }
        ConfettiView view = new ConfettiView(activity);
        view.setTag(ConfettiView.TAG);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.start();
    }

    public static void removeConfetti(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View view = content.findViewWithTag(ConfettiView.TAG);
        if (view instanceof ConfettiView) {
            ((ConfettiView) view).stop();
            content.removeView(view);
        }
    }

    /** Pieces of paper falling and turning for three seconds. */
    static final class ConfettiView extends View {
        static final String TAG = "confetti";
        private static final int COUNT = 80;
        private static final int[] COLORS = {0xFFFFC83D, 0xFFFF6A1A, 0xFF3D7BFF, 0xFF2ECC71, 0xFFE94B8A};
        private final float[] x = new float[COUNT];
        private final float[] speed = new float[COUNT];
        private final float[] delay = new float[COUNT];
        private final int[] color = new int[COUNT];
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ValueAnimator animator;
        private float progress;

        ConfettiView(Context context) {
            super(context);
            setClickable(false);
            Random random = new Random();
            for (int i = 0; i < COUNT; i++) {
                x[i] = random.nextFloat();
                speed[i] = 0.6f + random.nextFloat() * 0.8f;
                delay[i] = random.nextFloat() * 0.4f;
                color[i] = COLORS[random.nextInt(COLORS.length)];
            }
        }

        void start() {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(3000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewParent parent = getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(ConfettiView.this);
                    }
                }
            });
            animator.start();
        }

        void stop() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float size = 8f * getResources().getDisplayMetrics().density;
            for (int i = 0; i < COUNT; i++) {
                float t = (progress - delay[i]) * speed[i];
                if (t <= 0f || t > 1.2f) {
                    continue;
                }
                float cy = t * h;
                float cx = x[i] * w + (float) Math.sin((t + i) * 6f) * size * 2f;
                paint.setColor(color[i]);
                canvas.save();
                canvas.rotate(t * 720f + i * 37f, cx, cy);
                canvas.drawRect(cx - size / 2f, cy - size / 4f, cx + size / 2f, cy + size / 4f, paint);
                canvas.restore();
            }
            paint.setColor(Color.TRANSPARENT);
        }
    }
}
