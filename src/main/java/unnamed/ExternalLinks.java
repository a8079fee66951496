package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/**
 * The app's pages outside the app: its store page (rate it) and its privacy policy. The policy
 * opens in the app's web page (AppUtils2.openWebPage); the store page in the store app.
 */
public final class ExternalLinks {

    private ExternalLinks() {
    }

    /** Asks whether to rate the app in the store, and opens the store page on yes. */
    public static void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_us)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us, (d, w) -> openStore(context))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The privacy policy. */
    public static void open(Context context) {
        AppUtils2.openWebPage(context, context.getString(R.string.privacy_policy), context.getString(R.string.privacy_policy_url));
    }

    public static void openStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (Exception ignored) {
            }
        }
    }
}
