package unnamed;

import android.content.Context;
import android.content.Intent;

/** A screen that hears the broadcasts its receiver gets, and handles the back key itself (RemoveAdActivity2). */
public interface ScreenListener {
    void onReceive(Context context, String action, Intent intent);

    void handleBackPressed();
}
