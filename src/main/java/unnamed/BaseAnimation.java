package unnamed;

import android.animation.Animator;
import android.view.View;

/** Gives the animators that animate a view (TypedDispatcher2). */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
