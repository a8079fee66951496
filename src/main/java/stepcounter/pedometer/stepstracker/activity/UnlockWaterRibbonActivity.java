/*
 * Shows a full-screen, lock-screen-capable welcome with a Lottie animation and a text block
 * animated by two timed property animators. When the Lottie animation ends, it sends a
 * package-scoped local broadcast, opens the water screen through `WaterDbUtils.Navigator` and
 * finishes. If the activity finishes before that, `finish` sends the same broadcast and navigation
 * itself, so exactly one path runs them. The back key is ignored. All three animations pause and
 * resume with the activity and are cancelled on destroy.
 */
package stepcounter.pedometer.stepstracker.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;

import app.todaycard.AppConfig;
import app.todaycard.WaterDbUtils;

import screen.ScreenUtils;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.BaseActivity;

import app.startup2.StringDecoder;

import tracking.UsageTracker;

import app.support.ActivityUtils;
import utils.Analytics;
import app.support.StepUtils;

import broadcast.LocalBroadcaster;

public class UnlockWaterRibbonActivity extends BaseActivity
{

    private LottieAnimationView lottieView;
    /**
     * Set just before the end-of-animation finish(), so finish() does not repeat the broadcast and
     * navigation.
     */
    private boolean animationCompleted = false;
    /**
     * Kept in fields so onPause, onResume and onDestroy can reach them.
     */
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;

    /**
     * Its body is empty; attaching it makes the layout consume taps without any effect.
     */
    private static void onLayoutClicked(View view) {
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.black_90;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (!animationCompleted) {
            LocalBroadcaster.getInstance(this)
                    .sendBroadcast(new Intent(StringDecoder.decode("", ""))
                            .setPackage(StringDecoder.decode("", "")));

            WaterDbUtils.Navigator.open(UnlockWaterRibbonActivity.this, false, true);
        }
    }

    @Override
    public String getAdUnitId() {
        return StringDecoder.decode("", "");
    }

    @Override
    protected boolean shouldSendBroadcast() {
        return false;
    }

    /**
     * Empty, so the back action does nothing; onKeyDown also swallows the key.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StepUtils.enableShowOnLockScreen(this);
        // Set before super.onCreate, so the value is already in place while the base class
        // initialises.
        adVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_unlock_water_welcome);
        ActivityUtils.setStatusBar(this, false);
        startWelcomeAnimation();
    }

    /**
     * 播放欢迎动画
     */
    private void startWelcomeAnimation() {
        UsageTracker.getInstance().record();
        ActivityUtils.configureWindow(this);
        ConstraintLayout clWelcome = findViewById(R.id.cl_unlock_water_welcome);
        final LinearLayoutCompat llTxt = clWelcome.findViewById(R.id.ll_unlock_water_txt);
        lottieView = clWelcome.findViewById(R.id.lt__unlock_water);
        final int txtOffset = getResources().getDimensionPixelSize(R.dimen.cm_dp_25);
        final int maxOffset = getResources().getDimensionPixelSize(R.dimen.cm_dp_24);
        clWelcome.setVisibility(View.VISIBLE);
        clWelcome.setOnClickListener(UnlockWaterRibbonActivity::onLayoutClicked);
        final int screenWidth = ScreenUtils.getScreenWidth(this);
        final int screenHeight = ScreenUtils.getScreenHeight(this);
        // Screens above 1700 px in both dimensions put the guideline at 0.56 of the height; all
        // others use 0.53.
        float ratio;
        if (screenHeight > 1700 && screenWidth > 1700) {
            ratio = 1.4f / 2.5f;
        } else {
            ratio = 0.53f;
        }
        // E.g. a 1920 px tall screen gives 2080, which exceeds a 1080 px width × 0.53 = 572.4. The
        // Lottie view is then re-anchored so its bottom sits on the guideline instead of its top
        // being constrained.
        int animationHeight = (int) (screenHeight * 78f / 72f);
        float rate = 0.102f;
        if (animationHeight > screenWidth * ratio) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clWelcome);
            constraintSet.setGuidelinePercent(R.id.gl_middle, ratio);
            constraintSet.clear(lottieView.getId(), ConstraintSet.TOP);
            constraintSet.connect(lottieView.getId(), ConstraintSet.BOTTOM, R.id.gl_middle, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(clWelcome);
        }

        float offset = 0;
        // E.g. 2080 × 0.102 = 212.16 against a 24 dp maxOffset of 72 px (density 3) gives offset
        // -140.16, lifting the text. startTrY is then 75 + (-140.16) = -65.16.
        if (animationHeight * rate > maxOffset) {
            offset = maxOffset - animationHeight * rate;
        }

        float startTrY = txtOffset + offset;
        llTxt.setTranslationY(startTrY);
        if (debugEnabled) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ScreenUtils.getScreenHeight(this) + StringDecoder.decode("", "") +
                    ScreenUtils.getScreenWidth(this) + StringDecoder.decode("", "") + animationHeight + StringDecoder.decode("", "") + offset);
        }
        AppConfig.update(this);
        StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), 1, 0);
        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        lottieView.setAnimation(R.raw.water_unlock);
        // Used only to log how long the animation took.
        final long startT = System.currentTimeMillis();

        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Skips the broadcast and navigation when the activity is no longer alive.
                if (!isAlive()) return;
                if (debugEnabled) {
                    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (System.currentTimeMillis() - startT));
                }
                animationCompleted = true;
                LocalBroadcaster.getInstance(UnlockWaterRibbonActivity.this).sendBroadcast(new Intent(StringDecoder.decode("", ""))
                        .setPackage(StringDecoder.decode("", "")));
                WaterDbUtils.Navigator.open(UnlockWaterRibbonActivity.this, false, true);
                finish();
            }
        });
        lottieView.playAnimation();
        //饮水视觉向上移动
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(llTxt,
                PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 0f, 1f),
                PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), startTrY, offset)).setDuration(330);
        enterAnimator.setStartDelay(330);
        enterAnimator.start();
        // Starts at 2726 ms and runs 231 ms, so it takes its property from 1 back to 0 by 2957 ms.
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(llTxt,
                PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 1f, 0f)).setDuration(231);
        exitAnimator.setStartDelay(2726);
        exitAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the animations from running on after the activity is destroyed.
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on its down event, so the default handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing holds the whole timeline while the activity is in the background; onResume
        // continues it from the same point.
        if (enterAnimator != null) {
            enterAnimator.pause();
        }
        if (exitAnimator != null) {
            exitAnimator.pause();
        }
        if (lottieView != null) {
            lottieView.pauseAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (enterAnimator != null) {
            enterAnimator.resume();
        }
        if (exitAnimator != null) {
            exitAnimator.resume();
        }
        if (lottieView != null) {
            lottieView.resumeAnimation();
        }
    }

}
