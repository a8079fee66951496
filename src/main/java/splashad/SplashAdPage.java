package splashad;

import android.content.Intent;

/** The splash ad's page: it hands back the intent of the screen to open once the ad is done. */
public interface SplashAdPage {
    interface IntentCallback {
        void onIntent(Intent intent);
    }
}
