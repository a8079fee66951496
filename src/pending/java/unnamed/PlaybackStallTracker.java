/*
 * Detects a stuck player. Each update runs the check only when zzh returns 2, zzk is true and zzi
 * returns 0, and it snapshots period uid, window and period indices, position and remaining time.
 * A changed snapshot restarts the clock and calls r(1) and zzi(1, timeoutMs) on the dispatcher. An
 * unchanged snapshot held for timeoutMs passes a zzfe to o.c.d.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzbf;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfe;
import com.google.android.gms.internal.ads.zzfm;

import java.util.Objects;

public final class PlaybackStallTracker {
    public final zzfd owner;
    public final int timeoutMs;

    public long startTimeMs;
    public boolean tracking;

    public Object periodUid;
    public int windowIndex;
    public int periodIndex;

    public long positionUs;
    public long contentPositionUs;


    public PlaybackStallTracker(zzfd owner, int timeoutMs) {
        this.owner = owner;
        this.timeoutMs = timeoutMs;
    }

    /** Reports a stall once the player stays buffering with an unchanged state for the timeout. */
    public final void update() {
        zzfd o = owner;
        zzea eventDispatcher = o.e;
        AdsPlayer player = o.a;
        boolean buffering =
                player.zzh() == 2
                        && player.zzk()
                        && player.zzi() == 0;
        if (buffering) {
            zzbf timeline = player.getTimeline();
            Object periodUid = timeline.g() ? null : timeline.f(player.getCurrentTimelineIndex());
            int windowIndex = player.getWindowIndex();
            int periodIndex = player.getPeriodIndex();
            long timeUs = player.getPositionUs();
            // bufferUs is the position past the start, floored at 0, and remaining is the total
            // minus that, also floored at 0. Position 5s, start 2s and total 10s give 3s and 7s.
            long bufferUs = Math.max(0, timeUs - player.getStartPositionUs());
            long remaining = Math.max(0, player.getTotalDurationUs() - bufferUs);
            if (periodUid != null && windowIndex == -1) {
                timeline.o(periodUid, o.d);
                timeUs -= zzfm.t(0);
                windowIndex = -1;
            }
            long nowMs = SystemClock.elapsedRealtime();
            // Reporting needs every compared value to match the stored snapshot and at least
            // timeoutMs of elapsed time. With timeout 2000 and a start at 10,000, it fires on each
            // update from 12,000 on while nothing changes.
            if (tracking
                    && Objects.equals(periodUid, this.periodUid)
                    && this.windowIndex == windowIndex
                    && this.periodIndex == periodIndex
                    && timeUs == positionUs
                    && remaining == contentPositionUs) {
                if (nowMs - startTimeMs >= timeoutMs) {
                    o.c.d(new zzfe(1, timeoutMs));
                }
            } else {
                // The first matching update, or any change, stores a new snapshot and resets the
                // start time.
                tracking = true;
                startTimeMs = nowMs;
                this.periodUid = periodUid;
                this.windowIndex = windowIndex;
                this.periodIndex = periodIndex;
                positionUs = timeUs;
                contentPositionUs = remaining;
                eventDispatcher.r(1);
                eventDispatcher.zzi(1, this.timeoutMs);
            }
        } else {
            // r(1) is called only when tracking was on, and tracking always ends here.
            if (tracking) {
                eventDispatcher.r(1);
            }
            tracking = false;
        }
    }
}
