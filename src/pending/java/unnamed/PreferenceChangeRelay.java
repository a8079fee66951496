/*
 * A shared-preferences listener that forwards a change to one of three targets, chosen by the
 * constructor used and recorded in kind. For kinds 0 and 1 it holds the target's monitor and calls
 * l on each listener in the target's list, passing the stored key and the changed key. For kind 2
 * it stores zzac.b of the holder's b and the stored key into the holder's i. It ignores which key
 * changed.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzac;
import com.google.android.gms.ads.internal.util.zzbx;
import com.google.android.gms.ads.internal.util.zzbz;
import com.google.android.gms.internal.ads.zzcev;
import com.google.android.gms.internal.ads.zzeas;

import java.util.ArrayList;
import java.util.Objects;

public final class PreferenceChangeRelay implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object target;
    public final String key;
    /**
     * Fixed by the constructor, so each relay always takes the same branch in
     * onSharedPreferenceChanged.
     */
    public final int kind; // 0: zzbz, 1: ListenerRegistry, 2: zzeas

    public PreferenceChangeRelay(zzbz owner, String prefKey) {
        kind = 0;
        target = Objects.requireNonNull(owner);
        key = prefKey;
    }

    public PreferenceChangeRelay(ListenerRegistry registry, String prefKey) {
        kind = 1;
        target = Objects.requireNonNull(registry);
        key = prefKey;
    }

    public PreferenceChangeRelay(zzeas flagHolder, String prefKey) {
        kind = 2;
        target = flagHolder;
        key = prefKey;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String changedKey) {
        switch (kind) {
            case 1: {
                ListenerRegistry registry = (ListenerRegistry) target;
                synchronized (registry) {
                    ArrayList listeners = registry.listeners;
                    // The size is read once while the registry's lock is held, so the loop visits
                    // the listeners present when the change arrived.
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        Object listener = listeners.get(i);
                        ((zzcev) listener).l(key, changedKey);
                    }
                }
                break;
            }
            case 2: {
                zzeas flagHolder = (zzeas) target;
                String targetKey = key;
                // Recomputed from the key fixed at construction, whichever preference actually
                // changed.
                flagHolder.i.set(zzac.b(flagHolder.b, targetKey));
                break;
            }
            // Reached only for kind 0, the zzbz constructor, which uses the same locked loop over
            // its list b.
            default: {
                zzbz prefManager = (zzbz) target;
                synchronized (prefManager) {
                    ArrayList listeners = prefManager.b;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        Object listener = listeners.get(i);
                        ((zzbx) listener).l(key, changedKey);
                    }
                }
                break;
            }
        }
    }
}
