/*
 * Receives media load callbacks through zzxz and zzuo and re-dispatches them to a zzxy listener
 * bound to the period id translated for one mediaPeriodId object. Every callback runs the same
 * sequence: updateMediaPeriodId translates the incoming id with eventDispatcher.j and rebuilds the
 * cached zzxy and zzun whenever their stored id differs, and a false result drops the event;
 * updateMediaTime then passes two fields of the load data to eventDispatcher.k; last, a task
 * wrapping the event goes to the listener's a method.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzun;
import com.google.android.gms.internal.ads.zzuo;
import com.google.android.gms.internal.ads.zzww;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxo;
import com.google.android.gms.internal.ads.zzxy;
import com.google.android.gms.internal.ads.zzxz;

import java.io.IOException;
import java.util.Objects;

public final class MediaSourceEventRelay implements zzxz, zzuo {
    public zzxy mediaSourceListener;
    public zzun drmListener;
    public final zzww eventDispatcher;
    public final Object mediaPeriodId;

    /**
     * Starts both listeners with a null period id, copying only the b field from the dispatcher's
     * c and d listeners.
     */
    public MediaSourceEventRelay(zzww eventDispatcher, Object mediaPeriodId) {
        this.eventDispatcher = eventDispatcher;
        zzxy eventListener = eventDispatcher.c;
        this.mediaSourceListener = new zzxy(
                eventListener.b, null);
        zzun drmEventListener = eventDispatcher.d;
        this.drmListener = new zzun(
                drmEventListener.b, null);
        this.mediaPeriodId = mediaPeriodId;
    }

    /**
     * Returns false only when a non-null periodId has no translation; a null periodId passes
     * through and rebinds both listeners to null.
     */
    public final boolean updateMediaPeriodId(zzxo periodId) {
        Object mediaPeriodId = this.mediaPeriodId;
        zzww eventDispatcher = this.eventDispatcher;
        zzxo adjustedPeriodId = periodId != null
                ? eventDispatcher.j(mediaPeriodId, periodId)
                : null;
        if (periodId != null && adjustedPeriodId == null) {
            return false;
        }
        // eventDispatcher.i runs on every accepted call, before the listeners are compared.
        eventDispatcher.i(mediaPeriodId);
        zzxy mediaSourceEventListener = this.mediaSourceListener;
        // getClass() throws NullPointerException if the listener is null.
        mediaSourceEventListener.getClass();
        if (!Objects.equals(mediaSourceEventListener.a, adjustedPeriodId)) {
            this.mediaSourceListener = new zzxy(
                    eventDispatcher.c.b, adjustedPeriodId);
        }
        zzun drmEventListener = this.drmListener;
        drmEventListener.getClass();
        if (!Objects.equals(drmEventListener.a, adjustedPeriodId)) {
            this.drmListener = new zzun(
                    eventDispatcher.d.b, adjustedPeriodId);
        }
        return true;
    }

    @Override
    public final void c(int windowIndex, zzxo periodId, zzxk mediaLoadData) {
        if (!updateMediaPeriodId(periodId)) {
            return;
        }
        // The listener is read after updateMediaPeriodId so the event goes to the instance bound
        // to the current id.
        zzxy mediaSourceEventListener = this.mediaSourceListener;
        updateMediaTime(mediaLoadData, periodId);
        mediaSourceEventListener.getClass();
        // ListenerTask gets the listener, the load data, false and 15.
        mediaSourceEventListener.a(
                new ListenerTask(mediaSourceEventListener, mediaLoadData, false, 15));
    }

    @Override
    public final void g(int windowIndex, zzxo periodId,
            zzxf loadEventInfo, zzxk mediaLoadData, int retryCount) {
        if (!updateMediaPeriodId(periodId)) {
            return;
        }
        zzxy mediaSourceEventListener = this.mediaSourceListener;
        updateMediaTime(mediaLoadData, periodId);
        mediaSourceEventListener.getClass();
        // The retry count is carried into LoadStartedTask unchanged.
        mediaSourceEventListener.a(
                new LoadStartedTask(mediaSourceEventListener, loadEventInfo, mediaLoadData, retryCount));
    }

    @Override
    public final void i(int windowIndex, zzxo periodId,
            zzxf loadEventInfo, zzxk mediaLoadData,
            IOException error, boolean wasCanceled) {
        if (!updateMediaPeriodId(periodId)) {
            return;
        }
        zzxy mediaSourceEventListener = this.mediaSourceListener;
        updateMediaTime(mediaLoadData, periodId);
        mediaSourceEventListener.getClass();
        mediaSourceEventListener.a(
                new LoadErrorTask(mediaSourceEventListener, loadEventInfo, mediaLoadData, error, wasCanceled));
    }

    @Override
    public final void m(int windowIndex, zzxo periodId,
            zzxf loadEventInfo, zzxk mediaLoadData) {
        if (!updateMediaPeriodId(periodId)) {
            return;
        }
        zzxy mediaSourceEventListener = this.mediaSourceListener;
        updateMediaTime(mediaLoadData, periodId);
        mediaSourceEventListener.getClass();
        // m and n differ only in the last LoadEventTask argument, 0 here and 1 in n.
        mediaSourceEventListener.a(
                new LoadEventTask(mediaSourceEventListener, loadEventInfo, mediaLoadData, 0));
    }

    @Override
    public final void n(int windowIndex, zzxo periodId,
            zzxf loadEventInfo, zzxk mediaLoadData) {
        if (!updateMediaPeriodId(periodId)) {
            return;
        }
        zzxy mediaSourceEventListener = this.mediaSourceListener;
        updateMediaTime(mediaLoadData, periodId);
        mediaSourceEventListener.getClass();
        mediaSourceEventListener.a(
                new LoadEventTask(mediaSourceEventListener, loadEventInfo, mediaLoadData, 1));
    }

    /**
     * Calls eventDispatcher.k twice for the same mediaPeriodId, first with mediaLoadData.c and
     * then with mediaLoadData.d.
     */
    public final void updateMediaTime(zzxk mediaLoadData, zzxo periodId) {
        long startTimeMs = mediaLoadData.c;
        zzww eventDispatcher = this.eventDispatcher;
        Object mediaPeriodId = this.mediaPeriodId;
        eventDispatcher.k(mediaPeriodId, startTimeMs);
        eventDispatcher.k(mediaPeriodId, mediaLoadData.d);
    }
}
