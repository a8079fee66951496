package unnamed;

import android.view.View;

/** View helpers: a click action that ignores a second tap within half a second. */
public final class ViewExtensions {

    private ViewExtensions() {
    }

    public static void setClickAction(View view, View.OnClickListener action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.elapsedRealtime();
                if (now - lastClick < 500L) {
                    return;
                }
                lastClick = now;
                action.onClick(v);
            }
        });
    }
}
