package unnamed;

import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzahk;

/** Seeks within a media stream: its seek map, and the position it reads up to from the input (MultiRoleFactory). */
public interface MediaSource {
    zzahk zzc();

    long g(zzagi input);
}
