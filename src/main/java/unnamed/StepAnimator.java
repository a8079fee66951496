package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The running animations of the permission guide's steps: primary is the view they run on, secondary the
 * animators by view, tertiary the posted runnables, quaternary the line's progress animator.
 */
public final class StepAnimator {
    public Object primary;
    public Object secondary = new LinkedHashMap<View, Animator>();
    public Object tertiary = new ArrayList<Runnable>();
    public ValueAnimator quaternary;

    public StepAnimator(View root) {
        this.primary = root;
    }
}
