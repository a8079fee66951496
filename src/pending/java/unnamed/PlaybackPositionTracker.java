/*
 * Watches a player through host to spot when playback position stops changing. Each checkPosition
 * call reads the current item, window, period and position and compares them with the last
 * snapshot. If nothing has changed for at least intervalMs, it posts a zzfe event; if something
 * has changed, it saves a new snapshot and notifies the listener. When the player is inactive,
 * tracking stops.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfe;
import com.google.android.gms.internal.ads.zzfm;

import java.util.Objects;

public final class PlaybackPositionTracker {
    public final zzfd host;
    public final int intervalMs;
    public boolean isTracking;
    public Object lastItem;
    public int lastPeriod;
    public long lastPositionMs;
    public long lastCheckMs;
    public int lastWindow;

    public PlaybackPositionTracker(zzfd host, int intervalMs) {
        this.host = host;
        this.intervalMs = intervalMs;
    }

    public final void checkPosition() {
        PlaybackSource player = host.a;
        zzea listener = host.e;
        if (!player.isActive()) {
            // The listener is notified only when tracking was on before, so repeated inactive
            // checks stay silent.
            if (isTracking) listener.r(2);
            isTracking = false;
            return;
        }

        zzbf timeline = player.getTimeline();
        // An empty timeline gives a null item, and Objects.equals below treats two null items as
        // equal.
        Object currentItem = timeline.g() ? null : timeline.f(player.getCurrentItemIndex());
        int currentWindowIndex = player.getWindowIndex();
        int currentPeriodIndex = player.getPeriodIndex();
        long positionMs = player.getPositionMs();

        // No window index reported: resolve the item into the host's period holder and offset the position.
        if (currentItem != null && currentWindowIndex == -1) {
            timeline.o(currentItem, host.d);
            positionMs -= zzfm.t(0L);
            currentWindowIndex = -1;
        }

        long elapsed = SystemClock.elapsedRealtime();
        if (isTracking
                && Objects.equals(currentItem, lastItem)
                && currentWindowIndex == lastWindow
                && currentPeriodIndex == lastPeriod
                && positionMs == lastPositionMs) {
            // unchanged since the last check; report once the interval has passed
            if (elapsed - lastCheckMs >= intervalMs) {
                // lastCheckMs is not reset here, so every later unchanged check posts again.
                host.c.d(new zzfe(2, intervalMs));
            }
            return;
        }

        // Any change starts a new snapshot and restarts the interval from now.
        isTracking = true;
        lastCheckMs = elapsed;
        lastItem = currentItem;
        lastWindow = currentWindowIndex;
        lastPeriod = currentPeriodIndex;
        lastPositionMs = positionMs;
        // On every change, r(2) and then zzi(2, intervalMs) are called on the listener, in that
        // order.
        listener.r(2);
        listener.zzi(2, intervalMs);
    }
}
