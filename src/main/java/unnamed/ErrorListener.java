package unnamed;

import android.graphics.drawable.Drawable;

/** Told how a drawable load goes: started, failed or ready (MultiTargetCallback). */
public interface ErrorListener {
    void onDrawableStarted(Drawable placeholder);

    void onDrawableFailed(Drawable error);

    void onDrawableReady(Drawable drawable);
}
