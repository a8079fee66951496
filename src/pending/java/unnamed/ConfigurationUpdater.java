/*
 * Applies a fixed enabled flag and int value to a zzbil$zzt message builder: it builds a fresh
 * zzbil$zzbl settings message and sets it on the builder through O.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbie;
import com.google.android.gms.internal.ads.zzbil$zzbl;
import com.google.android.gms.internal.ads.zzbil$zzt;
import com.google.android.gms.internal.ads.zzbil$zzt$zza;
import com.google.android.gms.internal.ads.zzifg;

public final class ConfigurationUpdater implements zzbie {
	
	public static final ConfigurationUpdater DEFAULT = new ConfigurationUpdater(false, 0);
	
	public final boolean enabled;
	public final int value;
	
	public ConfigurationUpdater(boolean enabled, int value) {
		this.enabled = enabled;
		this.value = value;
	}
	
	@Override
	public void e(zzbil$zzt$zza builder) {
		int flag = com.google.android.gms.internal.ads.n.c0;
		zzifg settingsBuilder = zzbil$zzbl.G();
		// H is called only when the fresh message's F() differs from enabled, while I(value) is
		// always written; each write is preceded by k() on the builder being changed.
		if (((zzbil$zzbl) settingsBuilder.b).F() != this.enabled) {
			settingsBuilder.k();
			((zzbil$zzbl) settingsBuilder.b).H(this.enabled);
		}
		settingsBuilder.k();
		((zzbil$zzbl) settingsBuilder.b).I(this.value);
		zzbil$zzbl settings = (zzbil$zzbl) settingsBuilder.l();
		builder.k();
		((zzbil$zzt) builder.b).O(settings);
	}
}
