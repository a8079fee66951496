/*
 * Declares a final subclass of zzeuo that adds no members.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeuo;

public final class AdsPlaceholder extends zzeuo {
}
