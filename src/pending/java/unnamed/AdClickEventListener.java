/*
 * Forwards ad click events to a target held only weakly, so once the target is collected every
 * event is ignored. On an accepted event it calls the target's onAdClicked. When a Boolean flag
 * read from the ads configuration is on, it then calls b0 on the target's event object, and also
 * calls i0 when the event map has a non-empty sccg value. Event type 0 accepts only events named
 * _ac; other types accept every event.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzdlu;
import com.google.android.gms.internal.ads.zzdpl;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdClickEventListener implements zzbqh {
    public final int eventType;
    /**
     * Read anew on each event, and a() returns early when it has been cleared.
     */
    public final WeakReference targetRef;

    public AdClickEventListener(zzdpl target, int n) {
        this.eventType = n;
        // Both branches build the same weak reference; the type only changes filtering in a().
        switch (n) {
            case 1: {
                this.targetRef = new WeakReference<>(target);
                break;
            }
            default: {
                this.targetRef = new WeakReference<>(target);
                break;
            }
        }
    }

    @Override
    public final void a(Object source, Map clickMap) {
        Reference targetRef = this.targetRef;
        switch (this.eventType) {
            case 0: {
                zzdpl target = (zzdpl) targetRef.get();
                if (target == null) return;
                zzdlu adEvents = target.i;
                // Type 0 drops every event whose eventName is not _ac, including a missing name.
                if (!"_ac".equals((String) clickMap.get("eventName"))) return;
                target.h.onAdClicked();
                // When the configured flag is off, handling ends after onAdClicked.
                if (!(Boolean) zzba.e.c.a(zzbjg.ic)) return;
                adEvents.b0();
                // The second call needs a non-empty sccg entry; a null or empty value stops here.
                if (TextUtils.isEmpty((CharSequence)clickMap.get("sccg"))) return;
                adEvents.i0();
                return;
            }
            default: {
                zzdpl target = (zzdpl) targetRef.get();
                if (target == null) return;
                zzdlu adEvents = target.i;
                // Other types skip the event-name check and treat every event as a click.
                target.h.onAdClicked();
                if (!(Boolean) zzba.e.c.a(zzbjg.ic)) return;
                adEvents.b0();
                if (TextUtils.isEmpty((CharSequence)clickMap.get("sccg"))) return;
                adEvents.i0();
                return;
            }
        }
    }
}
