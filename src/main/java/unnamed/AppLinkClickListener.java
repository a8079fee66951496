/*
 * Opens a link when a share dialog's button is tapped, first in a specific installed app and
 * otherwise through any handler. The click reads the owning ShareNoAppDialogFragment's host
 * context and arguments and calls its onShareClicked. It then tries up to three intents in turn,
 * logging each failure and moving on. When the fragment's arguments lack argShareFlagKey,
 * analytics and a flag reset run before the launch, and
 * ActivityLifecycleTracker2.pendingBackupCheck is set after it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public final class AppLinkClickListener implements View.OnClickListener {
    /**
     * Fragment that supplies the host context and arguments and is told about the click through
     * onShareClicked.
     */
    public final ShareNoAppDialogFragment owner;
    /**
     * Suffix appended to each resolved prefix to form both the app link and the fallback link.
     */
    public final String url;

    public AppLinkClickListener(ShareNoAppDialogFragment owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        String fragmentTag = ShareNoAppDialogFragment.fragmentTag;
        ShareNoAppDialogFragment shareNoAppDialogFragment = this.owner;
        Context hostContext = shareNoAppDialogFragment.getHostContext();
        // With no host context nothing runs, not even the analytics or onShareClicked.
        if (hostContext != null) {
            if (!shareNoAppDialogFragment.getArguments().containsKey(ShareNoAppDialogFragment.argShareFlagKey)) {
                Analytics.track();
                AppUtils4.resetFlags();
            }
            shareNoAppDialogFragment.onShareClicked();
            StringBuilder keyBuilder = new StringBuilder();
            String encodedKey = StringResolver.resolve("", "");
            keyBuilder.append(encodedKey);
            keyBuilder.append(this.url);
            String appLink = keyBuilder.toString();
            StringBuilder webUrlBuilder = new StringBuilder();
            String encodedKey2 = StringResolver.resolve("", "");
            webUrlBuilder.append(encodedKey2);
            webUrlBuilder.append(this.url);
            // Same url suffix as appLink but with a separately resolved prefix; every fallback
            // intent below uses this link, not appLink.
            String fallbackLink = webUrlBuilder.toString();
            String packageName = StringResolver.resolve("", "");
            // Try the installed app first, then fall back to other handlers of the link
            if (app.support.ShareHelper.isInstalled(hostContext, packageName)) {
                try {
                    Uri appUri = Uri.parse(appLink);
                    Intent intent = new Intent(StringResolver.resolve("", ""));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when
                    // the context is not an Activity.
                    intent.setFlags(268435456);
                    // Explicit component target; if it is absent or rejects the data,
                    // startActivity throws and the catch moves on to the next attempt.
                    intent.setClassName(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                    intent.setData(appUri);
                    hostContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                    try {
                        Uri packageUri = Uri.parse(fallbackLink);
                        Intent intent2 = new Intent(StringResolver.resolve("", ""));
                        // Second attempt only limits the intent to a package, so the system picks
                        // the matching activity inside it.
                        intent2.setPackage(StringResolver.resolve("", ""));
                        intent2.setFlags(268435456);
                        intent2.setData(packageUri);
                        hostContext.startActivity(intent2);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        String errorTag = StringResolver.resolve("", "");
                        Log.e(errorTag, StringResolver.resolve("", ""));
                        try {
                            Uri fallbackUri = Uri.parse(fallbackLink);
                            // Last attempt names no package or component, so any app able to
                            // handle the fallback link may open it.
                            Intent intent3 = new Intent(StringResolver.resolve("", ""));
                            intent3.setFlags(268435456);
                            intent3.setData(fallbackUri);
                            hostContext.startActivity(intent3);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            String retryErrorTag = StringResolver.resolve("", "");
                            Log.e(retryErrorTag, StringResolver.resolve("", ""));
                        }
                    }
                }
            } else {
                try {
                    // With the package not installed, only the open fallback intent is tried.
                    Uri webUri = Uri.parse(fallbackLink);
                    Intent intent4 = new Intent(StringResolver.resolve("", ""));
                    intent4.setFlags(268435456);
                    intent4.setData(webUri);
                    hostContext.startActivity(intent4);
                } catch (Exception e4) {
                    e4.printStackTrace();
                    Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                }
            }
            // Checked again after the launch attempts, so the flag is set even if every intent
            // failed.
            if (!shareNoAppDialogFragment.getArguments().containsKey(ShareNoAppDialogFragment.argShareFlagKey)) {
                ActivityLifecycleTracker2.pendingBackupCheck = true;
            }
        }
    }
}
