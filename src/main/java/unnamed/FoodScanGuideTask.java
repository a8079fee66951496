/*
 * Runs one step of a guide screen's layout and entrance choreography on the given
 * FoodScanGuideActivity, with the constructor's int choosing the step. Steps 0, 2 and 3 size
 * things: they cap the frame and image height, scale the scan view and pose the image matrix. Step
 * 1 drives the timeline: it starts the icon and tip animations, posts step 4 on the image view,
 * posts step 6 at 750 ms and step 5 at 3200 ms, and starts the title, bottom and text animators at
 * 3500 ms. Step 6 then posts step 7, which shows and plays the scan view. Each step does nothing
 * unless activity.isUiReady() is true, and each ObjectAnimator, AnimatorSet and ValueAnimator
 * built here is passed to activity.addAnimator.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;

/**
 * 食物扫描引导页的动画步骤，kind 决定执行哪一步
 */
public final class FoodScanGuideTask implements Runnable {
    /**
     * Step selector: 0 to 6 have their own cases, while 7 and any other value fall to the default
     * case, which starts the scan view.
     */
    public final int kind;
    public final FoodScanGuideActivity activity;

    /**
     * No range check is made here; an unknown value only reaches the default case when run.
     */
    public FoodScanGuideTask(FoodScanGuideActivity foodScanGuideActivity, int i) {
        kind = i;
        activity = foodScanGuideActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FoodScanGuideActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int state = FoodScanGuideActivity.STATE;
                    // Step 0 only shrinks: a frame measured at or below the cap is left as it is.
                    if (activity.isUiReady()) {
                        // 图片高度不超过屏幕高度的 0.4736
                        int maxHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.4736);
                        // For example, heightPixels 2000 gives maxHeight (int) 947.2 = 947, so a
                        // frame measured at 1000 has both its own layout height and the image
                        // view's set to 947.
                        if (activity.getFrameView().getMeasuredHeight() > maxHeight) {
                            ViewGroup.LayoutParams layoutParams = activity.getFrameView().getLayoutParams();
                            // The cast requires the frame's layout params to be
                            // MarginLayoutParams; any other type throws ClassCastException here,
                            // and the same holds for the image view below.
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                            params.height = maxHeight;
                            activity.getFrameView().setLayoutParams(params);
                            ViewGroup.LayoutParams imageLayoutParams = activity.getImageView().getLayoutParams();
                            ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) imageLayoutParams;
                            imageParams.height = maxHeight;
                            activity.getImageView().setLayoutParams(imageParams);
                        }
                    }
                    return;
                }
            case 1:
                {
                    int state = FoodScanGuideActivity.STATE;
                    // Step 1 needs a measured frame; with a measured height of 0 the whole
                    // timeline is skipped on this run.
                    if (activity.isUiReady() && activity.getFrameView().getMeasuredHeight() > 0) {
                        if (activity.isUiReady()) {
                            // The icon animates to full alpha, no rotation and unit scale from
                            // whatever state it holds now, running from 256 ms to 806 ms.
                            ViewPropertyAnimator animator = activity.getIconView().animate().alpha(1.0F).rotation(0.0F)
                                    .scaleX(1.0F).scaleY(1.0F).setStartDelay(256L).setDuration(550L)
                                    .setInterpolator(new DecelerateInterpolator());
                            animator.start();
                            // Posting step 4 to the image view's queue defers the matrix animation
                            // to a later pass of the main loop, after this method returns.
                            activity.getImageView().post(new FoodScanGuideTask(activity, 4));
                        }
                        if (activity.isUiReady()) {
                            // The tip slides to translationY 0 while fading in, from 330 ms to 830
                            // ms.
                            ViewPropertyAnimator animator = activity.getTipView().animate().translationY(0.0F).alpha(1.0F)
                                    .setStartDelay(330L).setDuration(500L).setInterpolator(new DecelerateInterpolator());
                            animator.start();
                        }
                        if (activity.isUiReady()) {
                            // Step 6 at 750 ms scales the frame in and, 750 ms after that, posts
                            // step 7.
                            activity.getTipView().postDelayed(new FoodScanGuideTask(activity, 6), 750L);
                        }
                        if (activity.isUiReady()) {
                            // This tip animator runs from 3150 ms to 3500 ms, ending exactly when
                            // the title and bottom animators below begin.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.getTipView(), StringCodec.decode("", ""),
                                    new float[]{1.0F, 0.0F});
                            animator.setDuration(350L);
                            animator.setStartDelay(3150L);
                            activity.addAnimator(animator);
                            animator.start();
                            // Step 5 at 3200 ms shrinks the frame while this tip animator is still
                            // running.
                            activity.getTipView().postDelayed(new FoodScanGuideTask(activity, 5), 3200L);
                        }
                        if (activity.isUiReady()) {
                            AnimatorSet titleAnimator = new AnimatorSet();
                            titleAnimator.playTogether(ObjectAnimator.ofFloat(activity.getTitleView(), StringCodec.decode("", ""),
                                    new float[]{0.0F, 1.0F}),
                                    ObjectAnimator.ofFloat(activity.getTitleView(), StringCodec.decode("", ""),
                                    new float[]{activity.getTitleView().getTranslationY(), 0.0F}));
                            titleAnimator.setDuration(600L);
                            titleAnimator.setStartDelay(3500L);
                            titleAnimator.setInterpolator(new DecelerateInterpolator());
                            activity.addAnimator(titleAnimator);
                            // The bottom view is moved down by 70 dp at once, before its animators
                            // start at 3500 ms, and the second bottom animator brings it back from
                            // that same offset to 0.
                            float offset = DpUtils.dpToPxWithContext(activity, 70.0F);
                            activity.getBottomView().setTranslationY(offset);
                            AnimatorSet bottomAnimator = new AnimatorSet();
                            bottomAnimator.playTogether(ObjectAnimator.ofFloat(activity.getBottomView(), StringCodec.decode("", ""),
                                    new float[]{0.0F, 1.0F}),
                                    ObjectAnimator.ofFloat(activity.getBottomView(), StringCodec.decode("", ""),
                                    new float[]{offset, 0.0F}));
                            bottomAnimator.setDuration(600L);
                            bottomAnimator.setStartDelay(3500L);
                            bottomAnimator.setInterpolator(new DecelerateInterpolator());
                            activity.addAnimator(bottomAnimator);
                            titleAnimator.start();
                            bottomAnimator.start();
                            // The holder starts true and is handed with the loaded string to
                            // TextProgressListener, which is fed each value from 0 to 100 over the
                            // same 3500 to 4100 ms window as the title and bottom sets.
                            BooleanHolder holder = new BooleanHolder();
                            holder.value = true;
                            String text = activity.getString(2131886671);
                            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                            animator.setDuration(600L);
                            animator.setStartDelay(3500L);
                            animator.addUpdateListener(new TextProgressListener(1, activity, text, holder));
                            activity.addAnimator(animator);
                            animator.start();
                        }
                    }
                    return;
                }
            case 2:
                {
                    int state = FoodScanGuideActivity.STATE;
                    // Step 2 scales the scan view by the image width left after the inset on both
                    // sides, taken as a ratio of the full width and multiplied by 0.8; width 1000
                    // and inset 100 give 800 / 1000 * 0.8 = 0.64.
                    if (activity.isUiReady()) {
                        float width = activity.getImageView().getMeasuredWidth();
                        float contentWidth = width - activity.getHorizontalInset() * 2;
                        float scale;
                        // When nothing is left after the insets, which includes a width of 0 with
                        // a non-negative inset, the fixed 0.73 is used and no division is made.
                        if (contentWidth <= 0.0F) {
                            scale = 0.73F;
                        } else {
                            scale = contentWidth / width * 0.8F;
                        }
                        // The scan view is fetched and null-checked separately for each axis.
                        View view = activity.getScanView();
                        if (view != null) {
                            view.setScaleX(scale);
                        }
                        View scanView = activity.getScanView();
                        if (scanView != null) {
                            scanView.setScaleY(scale);
                        }
                    }
                    return;
                }
            case 3:
                {
                    int state = FoodScanGuideActivity.STATE;
                    if (activity.isUiReady()) {
                        // Step 3 shows the image at the pose step 4 animates from: the base matrix
                        // rotated 9 degrees and scaled 1.4 about the view centre. Without a
                        // drawable nothing changes.
                        Drawable drawable = activity.getImageView().getDrawable();
                        if (drawable != null) {
                            Matrix baseMatrix = FoodScanGuideActivity.createImageMatrix(drawable,
                                    activity.getImageView().getMeasuredWidth(),
                                    activity.getImageView().getMeasuredHeight());
                            float centerX = activity.getImageView().getMeasuredWidth() / 2.0F;
                            float centerY = activity.getImageView().getMeasuredHeight() / 2.0F;
                            // The copy leaves the base matrix returned by createImageMatrix
                            // untouched.
                            Matrix matrix = new Matrix(baseMatrix);
                            matrix.postRotate(9.0F, centerX, centerY);
                            matrix.postScale(1.4F, 1.4F, centerX, centerY);
                            activity.getImageView().setImageMatrix(matrix);
                        }
                    }
                    return;
                }
            case 4:
                {
                    int state = FoodScanGuideActivity.STATE;
                    if (activity.isUiReady()) {
                        int measuredWidth = activity.getImageView().getMeasuredWidth();
                        int measuredHeight = activity.getImageView().getMeasuredHeight();
                        Drawable drawable = activity.getImageView().getDrawable();
                        if (drawable != null) {
                            // endScale is the width left after both insets over the full width;
                            // width 1000 and inset 100 give 0.8.
                            float contentWidth = measuredWidth - activity.getHorizontalInset() * 2;
                            float width = measuredWidth;
                            float endScale = contentWidth / width;
                            // The two matrices are the start and end key frames handed to
                            // ofObject, and MatrixEvaluator produces the frames between them.
                            Object[] matrices = new Object[2];
                            Matrix baseMatrix = FoodScanGuideActivity.createImageMatrix(drawable, measuredWidth, measuredHeight);
                            float centerX = width / 2.0F;
                            float centerY = measuredHeight / 2.0F;
                            Matrix startMatrix = new Matrix(baseMatrix);
                            matrices[0] = startMatrix;
                            startMatrix.postRotate(9.0F, centerX, centerY);
                            startMatrix.postScale(1.4F, 1.4F, centerX, centerY);
                            Matrix endMatrix = new Matrix(baseMatrix);
                            matrices[1] = endMatrix;
                            // Rotating by 0 leaves the end matrix unrotated, so between 250 and
                            // 800 ms the image turns from 9 degrees back to none while shrinking
                            // from 1.4 to endScale.
                            endMatrix.postRotate(0.0F, centerX, centerY);
                            endMatrix.postScale(endScale, endScale, centerX, centerY);
                            ObjectAnimator animator = ObjectAnimator.ofObject(activity.getImageView(),
                                    StringCodec.decode("", ""), new MatrixEvaluator(), matrices);
                            animator.setStartDelay(250L);
                            animator.setDuration(550L);
                            animator.setInterpolator(new DecelerateInterpolator());
                            activity.addAnimator(animator);
                            animator.start();
                            // The image fades in during the first 100 ms of the matrix animation,
                            // from 250 to 350 ms.
                            activity.getImageView().animate().alpha(1.0F).setStartDelay(250L).setDuration(100L)
                                    .setInterpolator(new DecelerateInterpolator()).start();
                        }
                    }
                    return;
                }
            case 5:
                {
                    int state = FoodScanGuideActivity.STATE;
                    if (activity.isUiReady() && activity.isUiReady()) {
                        float width = activity.getImageView().getMeasuredWidth();
                        // ratio is the same inset ratio as in step 4; with 0.8 the first two
                        // holders go from 0.584 to 0.384 and the third from 1 to 0, over 330 ms
                        // with acceleration.
                        float ratio = (width - activity.getHorizontalInset() * 2) / width;
                        // The start value 0.73 * ratio matches where step 6's second animator
                        // leaves the frame, so the shrink begins without a jump.
                        float startScale = ratio * 0.73F;
                        float endScale = ratio * 0.48F;
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(activity.getFrameView(),
                                PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), startScale, endScale),
                                PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), startScale, endScale),
                                PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 1.0F, 0.0F));
                        animator.setDuration(330L);
                        animator.setInterpolator(new AccelerateInterpolator());
                        activity.addAnimator(animator);
                        animator.start();
                    }
                    return;
                }
            case 6:
                {
                    int state = FoodScanGuideActivity.STATE;
                    if (activity.isUiReady() && activity.isUiReady()) {
                        float width = activity.getImageView().getMeasuredWidth();
                        // With ratio 0.8, the first animator takes two holders from 1.4 to 0.512
                        // and the third from 0 to 1 over 500 ms; the second takes the first two
                        // from 0.512 to 0.584 between 500 and 750 ms at constant speed.
                        float ratio = (width - activity.getHorizontalInset() * 2) / width;
                        float midScale = 0.64F * ratio;
                        float endScale = ratio * 0.73F;
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(activity.getFrameView(),
                                PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 1.4F, midScale),
                                PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 1.4F, midScale),
                                PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), 0.0F, 1.0F));
                        animator.setDuration(500L);
                        animator.setInterpolator(new DecelerateInterpolator());
                        activity.addAnimator(animator);
                        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(activity.getFrameView(),
                                PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), midScale, endScale),
                                PropertyValuesHolder.ofFloat(StringCodec.decode("", ""), midScale, endScale));
                        animator2.setDuration(250L);
                        animator2.setStartDelay(500L);
                        animator2.setInterpolator(new LinearInterpolator());
                        activity.addAnimator(animator2);
                        // Step 7 is posted for 750 ms, the moment the second animator ends.
                        activity.getScanView().postDelayed(new FoodScanGuideTask(activity, 7), 750L);
                        animator.start();
                        animator2.start();
                    }
                    return;
                }
            default:
                {
                    int state = FoodScanGuideActivity.STATE;
                    // Step 7 and any unknown step make the scan view fully opaque and play its
                    // animation.
                    if (activity.isUiReady()) {
                        activity.getScanView().setAlpha(1.0F);
                        activity.getScanView().playAnimation();
                    }
                    return;
                }
        }
    }
}
