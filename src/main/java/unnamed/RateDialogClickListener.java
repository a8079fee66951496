/*
 * Dialog button handler for the splash activity, with two behaviours picked by the action code
 * given at construction. Code 0 records 1 under update_later_count in the server config
 * preferences and dismisses the dialog. Any other code tries to open the app's store page,
 * preferring the Play Store app when its package can be found, and then ends the process.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SplashInActivity activity;

    public RateDialogClickListener(SplashInActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        Context context = this.activity;
        switch (i) {
            case 0:
                // The count is set to 1 whatever its previous value was, and the dialog is
                // dismissed right after.
                ExploreUtils.getServerConfigPrefs(context).edit().putInt("update_later_count", 1).apply();
                dialog.dismiss();
                return;
            default:
                String packageName = "stepcounter.pedometer.stepstracker";
                ActivityNotFoundException e;
                if (!TextUtils.isEmpty("https://play.google.com/store/apps/details?id=" + packageName)) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        intent.setFlags(268435456);
                        PackageInfo packageInfo;
                        try {
                            // A failed lookup, such as the store app being absent, is caught and
                            // treated as not installed. The intent then keeps no target package
                            // and can be handled by any viewer of the web link.
                            packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 8192);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            packageInfo = null;
                        }
                        if (packageInfo != null) {
                            intent.setPackage("com.android.vending");
                        }
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e4) {
                        e = e4;
                        e.printStackTrace();
                    }
                }
                // The process is killed whether or not the store page opened, so this branch never
                // returns control to the dialog.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                return;
        }
    }
}
