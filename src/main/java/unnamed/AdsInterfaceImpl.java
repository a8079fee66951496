/*
 * An empty final implementation of zzhnj that adds no members.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhnj;

public final class AdsInterfaceImpl implements zzhnj
{
}
