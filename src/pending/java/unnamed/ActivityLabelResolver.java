/*
 * Finds activities that handle the PROCESS_TEXT action for plain text and returns a map from
 * activity class name to display label. The PackageManager is taken from the Link's data at
 * construction, and the resolver registers itself as the Link's tag. The query runs lazily on the
 * first getActivityLabels call. Later calls reuse the cached ResolveInfo entries but reload every
 * label.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class ActivityLabelResolver implements LinkListener {
    public final PackageManager packageManager;
    public HashMap labelCache;

    public ActivityLabelResolver(Link link) {
        new HashMap();
        // link.data must hold a PackageManager, or the cast throws.
        PackageManager packageManager = (PackageManager) link.data;
        this.packageManager = packageManager;
        link.tag = ActivityLabelResolver.this;
    }

    public final HashMap getActivityLabels() {
        HashMap labelCache = this.labelCache;
        PackageManager packageManager = this.packageManager;
        // The cache is filled only while it is null, so activities installed after the first call
        // are never picked up by this instance.
        if (labelCache == null) {
            this.labelCache = new HashMap();
            Intent type = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain");
            List<ResolveInfo> resolveInfos;
            // From API 33, queryIntentActivities takes a flags object. Older levels use the
            // int-flags overload with 0.
            if (Build.VERSION.SDK_INT >= 33) {
                resolveInfos = packageManager.queryIntentActivities(type, ApiCompat.defaultResolveInfoFlags());
            } else {
                resolveInfos = packageManager.queryIntentActivities(type, 0);
            }

            for (ResolveInfo resolveInfo : resolveInfos) {
                String str = resolveInfo.activityInfo.name;
                String charSequence = resolveInfo.loadLabel(packageManager).toString();
                // Entries are keyed by activity class name, so two packages exposing the same
                // class name keep only the last one resolved.
                this.labelCache.put(str, resolveInfo);
            }
        }
        // A new map is built on every call, so callers can change the result without touching the
        // cache.
        HashMap hashMap = new HashMap();
        for (String key : (Set<String>) this.labelCache.keySet()) {
            hashMap.put(key, ((ResolveInfo) this.labelCache.get(key)).loadLabel(packageManager).toString());
        }
        return hashMap;
    }

    @Override
    public final void onLink(Link link) {
    }
}
