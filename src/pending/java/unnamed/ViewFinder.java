package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;

public final class ViewFinder implements Supplier2 {
    public final BackWelcomeActivity activity;
    public final int index;

    public ViewFinder(BackWelcomeActivity backWelcomeActivity, int i) {
        this.index = i;
        this.activity = backWelcomeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ConfigAdapter config = BackWelcomeActivity.Companion;
                return (LottieAnimationView) this.activity.findViewById(R.id.anim_walk);
            case 1:
                ConfigAdapter config2 = BackWelcomeActivity.Companion;
                return (LottieAnimationView) this.activity.findViewById(R.id.anim_bg);
            case 2:
                ConfigAdapter config3 = BackWelcomeActivity.Companion;
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_welcome_desc);
            case 3:
                ConfigAdapter config4 = BackWelcomeActivity.Companion;
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_welcome_tips);
            default:
                ConfigAdapter config5 = BackWelcomeActivity.Companion;
                return this.activity.findViewById(R.id.root);
        }
    }
}
