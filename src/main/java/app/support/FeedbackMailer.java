package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.R;

/**
 * Hands feedback to the user's mail app: the text (with the app and device it came from) and the
 * attached files, addressed to the feedback address of the resources.
 */
public final class FeedbackMailer {

    private FeedbackMailer() {
    }

    public static boolean sendFeedbackEmail(Context context, String text, ArrayList<Uri> attachments, String tag) {
        String subject = context.getString(R.string.feedback_subject, context.getString(R.string.app_name));
        if (tag != null && !tag.isEmpty()) {
            subject = subject + " (" + tag + ")";
        }
        return send(context, subject, attachments, text);
    }

    public static boolean send(Context context, String subject, ArrayList<Uri> attachments, String text) {
        Intent intent = buildIntent(context, subject, attachments, text);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Toast.makeText(context, R.string.no_email_app, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static Intent buildIntent(Context context, String subject, ArrayList<Uri> attachments, String text) {
        boolean withFiles = attachments != null && !attachments.isEmpty();
        Intent intent = new Intent(withFiles ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email_address)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text) + "\n\n" + deviceInfo(context));
        if (withFiles) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    private static String deviceInfo(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return context.getString(R.string.app_name) + " " + version + ", " + Build.MANUFACTURER + " "
                + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }
}
