/*
 * A Runnable that performs one of three tasks, chosen by the constructor used. The no-argument
 * form is filled in by update and passes a weakly held application context, a list, a flag and a
 * number to StepHistoryManager.applyUpdate. The Processor form stops the work of a WorkHolder's
 * spec id and logs whether stopWork succeeded. The zzdqm form passes a view, a flag and a number
 * to that object. The four shared fields hold different types for each kind, and run casts them to
 * match.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ModalRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Holds a WeakReference to the application context for kind 0, a Processor for kind 1 and a
     * zzdqm for kind 2.
     */
    public Object first;
    /**
     * For kind 1, true stops the work without the foreground and tracking checks.
     */
    public boolean flag;
    /**
     * For kind 1 this value is passed to Processor.stopWork.
     */
    public int number;
    /**
     * Holds a List for kind 0, a WorkHolder for kind 1 and a View for kind 2.
     */
    public Object second;

    /**
     * Fields stay null, so run returns without acting until update has set first.
     */
    public ModalRunnable() {
        this.kind = 0;
    }

    public ModalRunnable(Processor processor, WorkHolder workHolder, boolean z, int i) {
        this.kind = 1;
        Objects.requireNonNull(processor);
        Objects.requireNonNull(workHolder);
        this.first = processor;
        this.second = workHolder;
        this.flag = z;
        this.number = i;
    }

    public ModalRunnable(zzdqm zzdqmVar, View view, boolean z, int i) {
        this.kind = 2;
        this.first = zzdqmVar;
        this.second = view;
        this.flag = z;
        this.number = i;
    }

    public void update(int i, Context context, ArrayList arrayList, boolean z) {
        // The application contexts are compared by identity, and a new WeakReference is made only
        // when none exists or it points to a different context.
        if (this.first == null || ((WeakReference) this.first).get() != context.getApplicationContext()) {
            this.first = new WeakReference(context.getApplicationContext());
        }
        this.second = arrayList;
        this.flag = z;
        this.number = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Nothing runs once the context has been collected.
                if (this.first == null || ((WeakReference) this.first).get() == null) {
                    return;
                }
                try {
                    StepHistoryManager.applyUpdate((Context) ((WeakReference) this.first).get(), (List) this.second, this.flag, this.number);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                boolean z = this.flag;
                Processor processor = (Processor) this.first;
                WorkHolder workHolder = (WorkHolder) this.second;
                boolean z2 = false;
                if (z) {
                    int i = this.number;
                    processor.getClass();
                    String str = workHolder.spec.id;
                    WorkerWrapper removeWrapper;
                    // The wrapper is removed while processor.lock is held, but stopWork is called
                    // after the lock is released.
                    synchronized (processor.lock) {
                        removeWrapper = processor.removeWrapper(str);
                    }
                    z2 = Processor.stopWork(str, removeWrapper, i);
                } else {
                    int i2 = this.number;
                    processor.getClass();
                    String str2 = workHolder.spec.id;
                    WorkerWrapper removeWrapper2 = null;
                    boolean tracked = false;
                    synchronized (processor.lock) {
                        // Work running in the foreground is left alone: it is logged and z2 stays
                        // false.
                        if (processor.foreground.get(str2) != null) {
                            MultiTypeConverter.getInstance().logDebug(Processor.TAG, "Ignored stopWork. WorkerWrapper " + str2 + " is in foreground");
                        } else {
                            Set set = (Set) processor.trackedWork.get(str2);
                            // Work is stopped only when this exact WorkHolder is in the tracked
                            // set for the id; otherwise z2 stays false.
                            if (set != null && set.contains(workHolder)) {
                                removeWrapper2 = processor.removeWrapper(str2);
                                tracked = true;
                            }
                        }
                    }
                    if (tracked) {
                        z2 = Processor.stopWork(str2, removeWrapper2, i2);
                    }
                }
                // Both branches reach this log line, which records the id and the stopWork result.
                MultiTypeConverter.getInstance().logDebug(MultiTypeConverter.makeTag("StopWorkRunnable"), "StopWorkRunnable for " + ((WorkHolder) this.second).spec.id + "; Processor.stopWork = " + z2);
                return;
            default:
                zzdqm zzdqmVar = (zzdqm) this.first;
                View view = (View) this.second;
                boolean z3 = this.flag;
                int i3 = this.number;
                zzdso zzdsoVar = zzdqmVar.w;
                // When w is null, only the message below is logged and nothing is performed on the
                // view.
                if (zzdsoVar != null) {
                    zzdqmVar.n.o(view, zzdsoVar.g1(), zzdqmVar.w.zzh(), zzdqmVar.w.zzi(), z3, zzdqmVar.k(), i3);
                    return;
                } else {
                    int level = zze.b;
                    zzo.a("Ad should be associated with an ad view before calling performClickForCustomGesture()");
                    return;
                }
        }
    }
}
