/*
 * Supplies views from a BackWelcomeActivity. Each instance keeps an index given at construction,
 * and invoke looks up the view that index selects. Indexes 0 and 1 return Lottie animation views,
 * 2 and 3 return text views, and any other value returns the layout root. The static requireView
 * helper is separate and throws instead of returning null.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;

public final class ViewFinder implements Supplier2 {
    public final BackWelcomeActivity activity;
    public final int index;

    public ViewFinder(BackWelcomeActivity backWelcomeActivity, int i) {
        // The index is fixed for the instance and decides which view every later invoke call
        // fetches.
        this.index = i;
        this.activity = backWelcomeActivity;
    }

    /** The view of the given id under root; a missing one is a fault of the layout (message: the view's name and where). */
    public static View requireView(View root, int id, String name, String where) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view " + name + " " + where);
        }
        return view;
    }

    @Override
    public final Object invoke() {
        // The lookup repeats on every call with no caching, and a null from findViewById passes
        // through, because casting null succeeds.
        switch (this.index) {
            case 0:
                BackWelcomeActivity.Companion config = BackWelcomeActivity.Companion;
                return (LottieAnimationView) this.activity.findViewById(R.id.anim_walk);
            case 1:
                BackWelcomeActivity.Companion config2 = BackWelcomeActivity.Companion;
                return (LottieAnimationView) this.activity.findViewById(R.id.anim_bg);
            case 2:
                BackWelcomeActivity.Companion config3 = BackWelcomeActivity.Companion;
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_welcome_desc);
            case 3:
                BackWelcomeActivity.Companion config4 = BackWelcomeActivity.Companion;
                return (AppCompatTextView) this.activity.findViewById(R.id.tv_welcome_tips);
            default:
                BackWelcomeActivity.Companion config5 = BackWelcomeActivity.Companion;
                return this.activity.findViewById(R.id.root);
        }
    }
}
