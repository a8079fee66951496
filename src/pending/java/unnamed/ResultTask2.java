/*
 * A Runnable whose kind selects the step: kind 0 builds a TaskResult from host.e.zza() with host.f
 * and host.c and passes it to host.a.set, while any other kind hands a new kind-0 task to
 * host.d.execute, so the building happens wherever that call runs it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzexw;
import com.google.android.gms.internal.ads.zzfdi;

public final class ResultTask2 implements Runnable {

    public final int kind;

    public final zzexw target;

    public ResultTask2(zzexw target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        zzexw host = this.target;
        switch (kind) {
            case 0:
                {
                    zzfdi source = host.e;
                    TaskResult result = new TaskResult(source.zza(), host.f, host.c);
                    host.a.set(result);
                    return;
                }
            default:
                {
                    ResultTask2 task = new ResultTask2(host, 0);
                    host.d.execute(task);
                    return;
                }
        }
    }
}
