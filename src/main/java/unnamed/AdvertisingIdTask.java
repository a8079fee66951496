/*
 * Runs one of two lookups as a Callable, chosen by type. Type 0 returns the advertising info
 * object fetched through Reflection for the context. Any other type reads this package's version
 * code and returns what zzfyp.a yields for the context, the package name and that code as a
 * decimal string. Both paths catch their failures and return null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.adjust.sdk.Reflection;
import com.google.android.gms.internal.ads.zzfyp;

import java.util.concurrent.Callable;

public final class AdvertisingIdTask implements Callable {
    public final int type;
    public final Context context;

    public AdvertisingIdTask(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override
    public final Object call() {
        int i = this.type;
        Context context = this.context;
        switch (i) {
            case 0:
                Object advertisingInfoObject = null;

                try {
                    advertisingInfoObject = Reflection.getAdvertisingInfoObject(context);
                } catch (Exception e) {
                }

                return advertisingInfoObject;
            default:
                Object str = null;

                try {
                    // If the package lookup or zzfyp.a throws, str is still null, so the catch
                    // returns null.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    str = zzfyp.a(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                    return str;
                } catch (Throwable th) {
                    return str;
                }
        }
    }
}
