/*
 * Implements the ads zzuv interface with an empty body.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzuv;

public final class NoOpAdsHandler implements zzuv {}
