package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** The subscriptions row of the settings tab: opens the store's page where the user manages the app's subscriptions. */
public final class SettingsSheet {

    public void showSheet(Activity activity, String source) {
        if (activity == null) {
            return;
        }
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                .buildUpon()
                .appendQueryParameter("package", activity.getPackageName())
                .build();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.w("SettingsSheet", "no app opens the subscriptions page (" + source + ")", e);
        }
    }
}
