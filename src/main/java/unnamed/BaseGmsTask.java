/*
 * Abstract subclass of zzgty that declares no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgty;

public abstract class BaseGmsTask extends zzgty {}
